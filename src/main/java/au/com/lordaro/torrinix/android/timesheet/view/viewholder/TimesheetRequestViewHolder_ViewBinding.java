/*
 * Binds a timesheet request row onto its holder: three free text lines, status, duration,
 * location, cost and type texts, a divider, four section containers and three indicator views.
 * unbind nulls all sixteen fields in the same order, and throws if called after the bindings were
 * already cleared.
 */
package au.com.lordaro.torrinix.android.timesheet.view.viewholder;

import android.view.View;
import android.widget.TextView;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class TimesheetRequestViewHolder_ViewBinding implements Unbinder {
  private TimesheetRequestViewHolder target;

  public TimesheetRequestViewHolder_ViewBinding(TimesheetRequestViewHolder target, View source) {
    this.target = target;

    target.txtLine1 = Utils.a(source, R.id.txt_line_1, "field 'txtLine1'", TextView.class);
    target.txtLine2 = Utils.a(source, R.id.txt_line_2, "field 'txtLine2'", TextView.class);
    target.txtLine3 = Utils.a(source, R.id.txt_line_3, "field 'txtLine3'", TextView.class);
    // The status, duration, location and type lookups use the same ids as in the timesheet row
    // binding, so both row layouts must keep them.
    target.status = Utils.a(source, R.id.timesheet_status, "field 'status'", TextView.class);
    target.duration = Utils.a(source, R.id.timesheet_duration, "field 'duration'", TextView.class);
    target.location = Utils.a(source, R.id.timesheet_location, "field 'location'", TextView.class);
    target.cost = Utils.a(source, R.id.timesheet_cost, "field 'cost'", TextView.class);
    target.type = Utils.a(source, R.id.timesheet_type, "field 'type'", TextView.class);
    // Containers and indicators below are plain View lookups, each throwing with its field name if
    // the id is missing from source.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.layoutType = Utils.findRequiredView(source, R.id.layout_type, "field 'layoutType'");
    target.layoutTime = Utils.findRequiredView(source, R.id.layout_time, "field 'layoutTime'");
    target.layoutLocation = Utils.findRequiredView(source, R.id.layout_location, "field 'layoutLocation'");
    target.layoutCost = Utils.findRequiredView(source, R.id.layout_cost, "field 'layoutCost'");
    // The layoutAttachments, layoutNotes and layoutWarning fields come from image ids
    // img_attachment, img_notes and img_warning, so their field names do not match their ids.
    target.layoutAttachments = Utils.findRequiredView(source, R.id.img_attachment, "field 'layoutAttachments'");
    target.layoutNotes = Utils.findRequiredView(source, R.id.img_notes, "field 'layoutNotes'");
    target.layoutWarning = Utils.findRequiredView(source, R.id.img_warning, "field 'layoutWarning'");
  }

  @Override
  public void unbind() {
    // Any field added to the constructor needs a matching null assignment below, or unbind leaves
    // that view referenced.
    TimesheetRequestViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtLine1 = null;
    target.txtLine2 = null;
    target.txtLine3 = null;
    target.status = null;
    target.duration = null;
    target.location = null;
    target.cost = null;
    target.type = null;
    target.divider = null;
    target.layoutType = null;
    target.layoutTime = null;
    target.layoutLocation = null;
    target.layoutCost = null;
    target.layoutAttachments = null;
    target.layoutNotes = null;
    target.layoutWarning = null;
  }
}
