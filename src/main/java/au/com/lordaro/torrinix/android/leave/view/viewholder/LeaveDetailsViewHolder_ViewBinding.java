/*
 * Binds a LeaveDetailsViewHolder to three value TextViews, leave_balance_value,
 * approved_leave_value and available_balance_value, plus a divider, all taken from one source
 * view. unbind nulls the four fields in the same order and drops the holder reference, throwing if
 * the binding was already cleared.
 */
package au.com.lordaro.torrinix.android.leave.view.viewholder;

import android.view.View;
import android.widget.TextView;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class LeaveDetailsViewHolder_ViewBinding implements Unbinder {
  private LeaveDetailsViewHolder target;

  public LeaveDetailsViewHolder_ViewBinding(LeaveDetailsViewHolder target, View source) {
    this.target = target;
    target.txtLeaveBalance = Utils.a(source, R.id.leave_balance_value, "field 'txtLeaveBalance'", TextView.class);
    target.txtApprovedLeave = Utils.a(source, R.id.approved_leave_value, "field 'txtApprovedLeave'", TextView.class);
    target.txtAvailableBalance = Utils.a(source, R.id.available_balance_value, "field 'txtAvailableBalance'", TextView.class);
    // divider is a plain View, so findRequiredView is used without a type argument.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  public void unbind() {
    LeaveDetailsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.txtLeaveBalance = null;
    target.txtApprovedLeave = null;
    target.txtAvailableBalance = null;
    target.divider = null;
  }
}
