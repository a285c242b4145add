/*
 * Binds a LeavBalanceDashboardRowViewHolder to its row layout: the constructor assigns each name,
 * number, divider and container field from the source view, and unbind nulls all nine. The
 * dash_leave_divider id is looked up twice, once for divider and again inside secondAndDivider, so
 * both refer to the same view.
 */
package au.com.lordaro.torrinix.android.leave.view.viewholder;

import android.view.View;
import android.widget.TextView;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class LeavBalanceDashboardRowViewHolder_ViewBinding implements Unbinder {
  private LeavBalanceDashboardRowViewHolder target;

  public LeavBalanceDashboardRowViewHolder_ViewBinding(LeavBalanceDashboardRowViewHolder target, View source) {
    this.target = target;
    target.firstName = Utils.a(source, R.id.dash_leave_first_name, "field 'firstName'", TextView.class);
    target.firstNumber = Utils.a(source, R.id.dash_leave_first_number, "field 'firstNumber'", TextView.class);
    // divider and the first element of secondAndDivider come from this same dash_leave_divider id.
    target.divider = Utils.findRequiredView(source, R.id.dash_leave_divider, "field 'divider'");
    target.secondName = Utils.a(source, R.id.dash_leave_second_name, "field 'secondName'", TextView.class);
    target.secondNumber = Utils.a(source, R.id.dash_leave_second_number, "field 'secondNumber'", TextView.class);
    target.topLayout = Utils.findRequiredView(source, R.id.dash_leave_top_layout, "field 'topLayout'");
    target.noLeaveDetails = Utils.findRequiredView(source, R.id.dash_leave_no_leave_details, "field 'noLeaveDetails'");
    // bottomDivider uses the generic divider id, separate from the dash_leave_divider view bound
    // to divider.
    target.bottomDivider = Utils.findRequiredView(source, R.id.divider, "field 'bottomDivider'");
    // secondAndDivider is built by passing the dash_leave_divider and dash_second_layout views to
    // Utils.a; each lookup is required, so a layout missing either id fails here.
    target.secondAndDivider = Utils.a(Utils.findRequiredView(source, R.id.dash_leave_divider, "field 'secondAndDivider'"), Utils.findRequiredView(source, R.id.dash_second_layout, "field 'secondAndDivider'"));
  }

  public void unbind() {
    LeavBalanceDashboardRowViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.firstName = null;
    target.firstNumber = null;
    target.divider = null;
    target.secondName = null;
    target.secondNumber = null;
    target.topLayout = null;
    target.noLeaveDetails = null;
    target.bottomDivider = null;
    target.secondAndDivider = null;
  }
}
