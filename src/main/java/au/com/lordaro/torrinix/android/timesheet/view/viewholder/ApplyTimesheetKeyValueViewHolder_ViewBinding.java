/*
 * Binds the apply-to hint, two rows that each have a week label and a days label, and a divider
 * onto the view holder's fields, then clears all eight on unbind. The constructor needs a root
 * view holding every listed id, and unbind drops both this binding's hold on the holder and the
 * holder's view references.
 */
package au.com.lordaro.torrinix.android.timesheet.view.viewholder;

import android.view.View;
import android.widget.TextView;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class ApplyTimesheetKeyValueViewHolder_ViewBinding implements Unbinder {
  private ApplyTimesheetKeyValueViewHolder target;

  public ApplyTimesheetKeyValueViewHolder_ViewBinding(ApplyTimesheetKeyValueViewHolder target,
      View source) {
    this.target = target;

    // Containers such as the hint, the rows and the divider are looked up as plain View, since
    // only their visibility or layout needs a handle, not a widget type.
    target.hint = Utils.findRequiredView(source, R.id.timesheet_apply_to_hint, "field 'hint'");
    target.row1 = Utils.findRequiredView(source, R.id.timesheet_apply_to_row_1, "field 'row1'");
    target.week1 = Utils.a(source, R.id.timesheet_apply_to_row_1_week, "field 'week1'", TextView.class);
    target.day1 = Utils.a(source, R.id.timesheet_apply_to_row_1_days, "field 'day1'", TextView.class);
    target.row2 = Utils.findRequiredView(source, R.id.timesheet_apply_to_row_2, "field 'row2'");
    target.week2 = Utils.a(source, R.id.timesheet_apply_to_row_2_week, "field 'week2'", TextView.class);
    target.day2 = Utils.a(source, R.id.timesheet_apply_to_row_2_days, "field 'day2'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    ApplyTimesheetKeyValueViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated unbind stops at the check above instead
    // of touching the holder again.
    this.target = null;

    target.hint = null;
    target.row1 = null;
    target.week1 = null;
    target.day1 = null;
    target.row2 = null;
    target.week2 = null;
    target.day2 = null;
    target.divider = null;
  }
}
