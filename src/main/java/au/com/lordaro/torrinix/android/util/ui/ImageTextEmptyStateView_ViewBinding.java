/*
 * Binds the text and image views of an ImageTextEmptyStateView from ids txt and img, and unbind
 * nulls them again.
 */
package au.com.lordaro.torrinix.android.util.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.a.b_2;

public final class ImageTextEmptyStateView_ViewBinding implements Unbinder {
  private ImageTextEmptyStateView target;

  public ImageTextEmptyStateView_ViewBinding(ImageTextEmptyStateView target, View source) {
    this.target = target;

    target.text = b_2.a(source, R.id.txt, "field 'text'", TextView.class);
    target.img = b_2.a(source, R.id.img, "field 'img'", ImageView.class);
  }

  @Override
  public void unbind() {
    ImageTextEmptyStateView target = this.target;
    // Unlike the bindings that throw, a repeated unbind here returns quietly because the target
    // was already cleared on the first call.
    if (target == null) return;
    this.target = null;

    target.text = null;
    target.img = null;
  }
}
