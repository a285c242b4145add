/*
 * Binds the expense summary dashboard's four count texts and four status labels into an
 * ExpenseSummaryDashboardViewHolder, and clears all eight in unbind. The counts come from ids
 * named for timesheet summaries, so the layout used with this holder must define those ids.
 */
package au.com.lordaro.torrinix.android.expense.view.viewholder;

import android.view.View;
import android.widget.TextView;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class ExpenseSummaryDashboardViewHolder_ViewBinding implements Unbinder {
  private ExpenseSummaryDashboardViewHolder target;

  public ExpenseSummaryDashboardViewHolder_ViewBinding(ExpenseSummaryDashboardViewHolder target,
      View source) {
    this.target = target;

    // Each count field reads from the id of the same status: approved, submitted, processed and
    // rejected.
    target.approved = Utils.findRequiredViewAsType(source, R.id.dash_timesheet_summary_approved_number, "field 'approved'", TextView.class);
    target.submitted = Utils.findRequiredViewAsType(source, R.id.dash_timesheet_summary_submitted_number, "field 'submitted'", TextView.class);
    target.processed = Utils.findRequiredViewAsType(source, R.id.dash_timesheet_summary_processed_number, "field 'processed'", TextView.class);
    target.rejected = Utils.findRequiredViewAsType(source, R.id.dash_timesheet_summary_rejected_number, "field 'rejected'", TextView.class);
    // The label lookups come after the counts. Because the first failed lookup throws, order only
    // decides which missing id is reported first.
    target.txtStatusOther = Utils.findRequiredViewAsType(source, R.id.txt_status_other, "field 'txtStatusOther'", TextView.class);
    target.txtRejected = Utils.findRequiredViewAsType(source, R.id.txt_status_rejected, "field 'txtRejected'", TextView.class);
    target.txtApproved = Utils.findRequiredViewAsType(source, R.id.txt_status_approved, "field 'txtApproved'", TextView.class);
    target.txtProcessed = Utils.findRequiredViewAsType(source, R.id.txt_status_processed, "field 'txtProcessed'", TextView.class);
  }

  @Override
  public void unbind() {
    ExpenseSummaryDashboardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.approved = null;
    target.submitted = null;
    target.processed = null;
    target.rejected = null;
    target.txtStatusOther = null;
    target.txtRejected = null;
    target.txtApproved = null;
    target.txtProcessed = null;
  }
}
