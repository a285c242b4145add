/*
 * Binds a timesheet row's time, status, duration, location and type texts, its divider, and its
 * type, time and location containers onto the holder, and nulls all nine on unbind.
 */
package au.com.lordaro.torrinix.android.timesheet.view.viewholder;

import android.view.View;
import android.widget.TextView;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class TimesheetViewHolder_ViewBinding implements Unbinder {
  private TimesheetViewHolder target;

  public TimesheetViewHolder_ViewBinding(TimesheetViewHolder target, View source) {
    this.target = target;

    // These ids overlap with those the request row binding uses, apart from timesheet_time, which
    // only this row binds.
    target.time = Utils.a(source, R.id.timesheet_time, "field 'time'", TextView.class);
    target.status = Utils.a(source, R.id.timesheet_status, "field 'status'", TextView.class);
    target.duration = Utils.a(source, R.id.timesheet_duration, "field 'duration'", TextView.class);
    target.location = Utils.a(source, R.id.timesheet_location, "field 'location'", TextView.class);
    target.type = Utils.a(source, R.id.timesheet_type, "field 'type'", TextView.class);
    // Divider and containers are plain View lookups; findRequiredView throws with the field name
    // if the layout lacks any of these ids.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.layoutType = Utils.findRequiredView(source, R.id.layout_type, "field 'layoutType'");
    target.layoutTime = Utils.findRequiredView(source, R.id.layout_time, "field 'layoutTime'");
    target.layoutLocation = Utils.findRequiredView(source, R.id.layout_location, "field 'layoutLocation'");
  }

  @Override
  public void unbind() {
    TimesheetViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder has no view references, and target is null, so a repeated unbind call
    // throws.
    target.time = null;
    target.status = null;
    target.duration = null;
    target.location = null;
    target.type = null;
    target.divider = null;
    target.layoutType = null;
    target.layoutTime = null;
    target.layoutLocation = null;
  }
}
