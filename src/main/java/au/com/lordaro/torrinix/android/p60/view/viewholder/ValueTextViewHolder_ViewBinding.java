/*
 * Connects a value-row view holder to its layout. The constructor finds the text view and divider
 * inside source and stores them on the holder, and unbind clears those fields so the holder no
 * longer refers to the views.
 */
package au.com.lordaro.torrinix.android.p60.view.viewholder;

import android.view.View;
import android.widget.TextView;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class ValueTextViewHolder_ViewBinding implements Unbinder {
  private ValueTextViewHolder target;

  public ValueTextViewHolder_ViewBinding(ValueTextViewHolder target, View source) {
    this.target = target;

    target.txt = Utils.findRequiredViewAsType(source, R.id.txt, "field 'txt'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    ValueTextViewHolder target = this.target;
    // The first unbind nulled target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt = null;
    target.divider = null;
  }
}
