/*
 * Binds the dashboard timesheet title row's date text, status text and invalid-count text from its
 * root view, and nulls all three on unbind.
 */
package au.com.lordaro.torrinix.android.timesheet.view.viewholder;

import android.view.View;
import android.widget.TextView;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class TimesheetDashboardTitleViewHolder_ViewBinding implements Unbinder {
  private TimesheetDashboardTitleViewHolder target;

  public TimesheetDashboardTitleViewHolder_ViewBinding(TimesheetDashboardTitleViewHolder target,
      View source) {
    this.target = target;

    // Every lookup here is tied to a specific layout id, so renaming an id in the layout requires
    // the matching change in these lines.
    target.date = Utils.a(source, R.id.dash_timesheets_title_date, "field 'date'", TextView.class);
    target.status = Utils.a(source, R.id.dash_timesheets_title_status, "field 'status'", TextView.class);
    target.txtCountInvalid = Utils.a(source, R.id.txt_count_invalid, "field 'txtCountInvalid'", TextView.class);
  }

  @Override
  public void unbind() {
    TimesheetDashboardTitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.date = null;
    target.status = null;
    target.txtCountInvalid = null;
  }
}
