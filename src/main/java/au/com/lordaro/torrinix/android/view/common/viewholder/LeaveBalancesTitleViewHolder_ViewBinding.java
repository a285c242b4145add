/*
 * Gives a LeaveBalancesTitleViewHolder its date text view from the source view and clears it on
 * unbind. Only the first unbind call succeeds.
 */
package au.com.lordaro.torrinix.android.view.common.viewholder;

import android.view.View;
import android.widget.TextView;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class LeaveBalancesTitleViewHolder_ViewBinding implements Unbinder {
  private LeaveBalancesTitleViewHolder target;

  public LeaveBalancesTitleViewHolder_ViewBinding(LeaveBalancesTitleViewHolder target,
      View source) {
    this.target = target;

    // Throws during construction if the title layout has no date view of TextView type.
    target.date = Utils.findRequiredViewAsType(source, R.id.leave_balances_title_date, "field 'date'", TextView.class);
  }

  @Override
  public void unbind() {
    LeaveBalancesTitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.date = null;
  }
}
