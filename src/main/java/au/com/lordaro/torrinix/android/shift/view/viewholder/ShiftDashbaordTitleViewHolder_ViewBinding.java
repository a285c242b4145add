/*
 * Looks up four TextViews in a row view by resource id and stores them on the holder's fields,
 * then clears those fields on unbind. All binding happens in the constructor, so the holder's
 * fields are set as soon as it returns.
 */
package au.com.lordaro.torrinix.android.shift.view.viewholder;

import android.view.View;
import android.widget.TextView;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class ShiftDashbaordTitleViewHolder_ViewBinding implements Unbinder {
  private ShiftDashbaordTitleViewHolder target;

  public ShiftDashbaordTitleViewHolder_ViewBinding(ShiftDashbaordTitleViewHolder target,
      View view) {
    this.target = target;

    // Each lookup throws if the id is absent from view or the view found is not a TextView, naming
    // the quoted field in the message.
    target.txtCount = Utils.findRequiredViewAsType(view, R.id.count, "field 'txtCount'", TextView.class);
    target.txtPendingText = Utils.findRequiredViewAsType(view, R.id.pending, "field 'txtPendingText'", TextView.class);
    target.txtCountProposedSwap = Utils.findRequiredViewAsType(view, R.id.count_proposed, "field 'txtCountProposedSwap'", TextView.class);
    target.txtProposedSwap = Utils.findRequiredViewAsType(view, R.id.txt_proposed, "field 'txtProposedSwap'", TextView.class);
  }

  @Override
  public void unbind() {
    ShiftDashbaordTitleViewHolder target = this.target;
    // unbind is single use: the first call sets this.target to null, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtCount = null;
    target.txtPendingText = null;
    target.txtCountProposedSwap = null;
    target.txtProposedSwap = null;
  }
}
