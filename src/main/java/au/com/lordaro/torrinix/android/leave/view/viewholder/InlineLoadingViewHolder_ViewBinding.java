/*
 * Fills an InlineLoadingViewHolder's txt TextView and divider from the source view by the txt and
 * divider ids. unbind empties both fields and the holder reference, so the holder sees null in
 * them afterwards.
 */
package au.com.lordaro.torrinix.android.leave.view.viewholder;

import android.view.View;
import android.widget.TextView;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class InlineLoadingViewHolder_ViewBinding implements Unbinder {
  private InlineLoadingViewHolder target;

  public InlineLoadingViewHolder_ViewBinding(InlineLoadingViewHolder target, View source) {
    this.target = target;
    target.txt = Utils.a(source, R.id.txt, "field 'txt'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  public void unbind() {
    InlineLoadingViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.txt = null;
    target.divider = null;
  }
}
