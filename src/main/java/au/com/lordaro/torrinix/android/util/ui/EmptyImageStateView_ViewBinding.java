/*
 * Binds the image, text and background layout of an EmptyImageStateView from its source view.
 * unbind reverses this, and calling it twice throws because the stored target is nulled on the
 * first call.
 */
package au.com.lordaro.torrinix.android.util.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.a.b_2;

public final class EmptyImageStateView_ViewBinding implements Unbinder {
  private EmptyImageStateView target;

  public EmptyImageStateView_ViewBinding(EmptyImageStateView target, View source) {
    this.target = target;

    target.img = b_2.a(source, R.id.img, "field 'img'", ImageView.class);
    target.txt = b_2.a(source, R.id.txt, "field 'txt'", TextView.class);
    // layoutBg is looked up with no class argument, unlike img and txt, so it stays a plain View.
    target.layoutBg = b_2.a(source, R.id.layout_bg, "field 'layoutBg'");
  }

  @Override
  public void unbind() {
    EmptyImageStateView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.txt = null;
    target.layoutBg = null;
  }
}
