/*
 * Binds the dashboard summary row's four count texts for approved, submitted, processed and
 * rejected, plus four status label texts, and nulls all eight on unbind.
 */
package au.com.lordaro.torrinix.android.timesheet.view.viewholder;

import android.view.View;
import android.widget.TextView;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class TimesheetSummaryDashboardViewHolder_ViewBinding implements Unbinder {
  private TimesheetSummaryDashboardViewHolder target;

  public TimesheetSummaryDashboardViewHolder_ViewBinding(TimesheetSummaryDashboardViewHolder target,
      View source) {
    this.target = target;

    // The four number fields come from ids ending in _number, while the label fields below come
    // from txt_status ids; changing either group in the layout needs matching edits here.
    target.approved = Utils.a(source, R.id.dash_timesheet_summary_approved_number, "field 'approved'", TextView.class);
    target.submitted = Utils.a(source, R.id.dash_timesheet_summary_submitted_number, "field 'submitted'", TextView.class);
    target.processed = Utils.a(source, R.id.dash_timesheet_summary_processed_number, "field 'processed'", TextView.class);
    target.rejected = Utils.a(source, R.id.dash_timesheet_summary_rejected_number, "field 'rejected'", TextView.class);
    // txtStatusOther is bound to txt_status_other; it has no matching count among the fields
    // above.
    target.txtStatusOther = Utils.a(source, R.id.txt_status_other, "field 'txtStatusOther'", TextView.class);
    target.txtRejected = Utils.a(source, R.id.txt_status_rejected, "field 'txtRejected'", TextView.class);
    target.txtApproved = Utils.a(source, R.id.txt_status_approved, "field 'txtApproved'", TextView.class);
    target.txtProcessed = Utils.a(source, R.id.txt_status_processed, "field 'txtProcessed'", TextView.class);
  }

  @Override
  public void unbind() {
    TimesheetSummaryDashboardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are released in the order they were bound, and a second unbind throws before reaching
    // here.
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
