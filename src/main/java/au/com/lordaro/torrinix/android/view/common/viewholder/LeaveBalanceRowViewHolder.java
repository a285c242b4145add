/*
 * Holds the views of one leave balance row, which has a first name and number, an optional second
 * name and number, and a fallback no-details view. The fields are filled by the matching view
 * binding.
 */
package au.com.lordaro.torrinix.android.view.common.viewholder;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import au.com.lordaro.torrinix.android.R;

import butterknife.BindView;
import butterknife.BindViews;

public class LeaveBalanceRowViewHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.dash_leave_first_name) TextView firstName;
  @BindView(R.id.dash_leave_first_number) TextView firstNumber;
  @BindView(R.id.dash_leave_divider) View divider;
  @BindView(R.id.dash_leave_second_name) TextView secondName;
  @BindView(R.id.dash_leave_second_number) TextView secondNumber;
  @BindView(R.id.dash_leave_top_layout) View topLayout;
  @BindView(R.id.dash_leave_no_leave_details) View noLeaveDetails;
  /**
   * Collects the divider and the second column into one array so both can be changed together; the
   * divider is also reachable on its own through the divider field.
   */
  @BindViews({ R.id.dash_leave_divider, R.id.dash_second_layout })
  View[] secondAndDivider;

  /**
   * Being protected, the constructor can be called only by subclasses or by code in this package.
   */
  protected LeaveBalanceRowViewHolder(View itemView) {
    super(itemView);
  }
}
