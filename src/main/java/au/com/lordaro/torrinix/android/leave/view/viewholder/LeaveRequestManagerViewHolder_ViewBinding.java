/*
 * Binds a LeaveRequestManagerViewHolder to a leave request row: type and status TextViews, two
 * date TextViews, a leave hours TextView, arrow, attachment, notes and warning ImageViews, and a
 * divider. The constructor fills these ten fields from the source view. unbind nulls the same ten,
 * throwing if the binding is already cleared.
 */
package au.com.lordaro.torrinix.android.leave.view.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class LeaveRequestManagerViewHolder_ViewBinding implements Unbinder {
  private LeaveRequestManagerViewHolder target;

  public LeaveRequestManagerViewHolder_ViewBinding(LeaveRequestManagerViewHolder target, View source) {
    this.target = target;
    target.type = Utils.a(source, R.id.leave_type, "field 'type'", TextView.class);
    // txtDateFrom and txtDateTo come from leave_dates_1 and leave_dates_2, the same two ids the
    // overlapping-leave holder binding uses.
    target.txtDateFrom = Utils.a(source, R.id.leave_dates_1, "field 'txtDateFrom'", TextView.class);
    target.txtDateTo = Utils.a(source, R.id.leave_dates_2, "field 'txtDateTo'", TextView.class);
    target.imgArrow = Utils.a(source, R.id.img_arrow, "field 'imgArrow'", ImageView.class);
    target.imgAttachments = Utils.a(source, R.id.img_attachment, "field 'imgAttachments'", ImageView.class);
    target.imgNotes = Utils.a(source, R.id.img_notes, "field 'imgNotes'", ImageView.class);
    target.status = Utils.a(source, R.id.leave_status, "field 'status'", TextView.class);
    // divider is the only field here bound as an untyped required view.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.txtLeaveHours = Utils.a(source, R.id.txt_leave_hours, "field 'txtLeaveHours'", TextView.class);
    // unbind clears the fields in this same order, ending with imgWarning.
    target.imgWarning = Utils.a(source, R.id.img_warning, "field 'imgWarning'", ImageView.class);
  }

  public void unbind() {
    LeaveRequestManagerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.type = null;
    target.txtDateFrom = null;
    target.txtDateTo = null;
    target.imgArrow = null;
    target.imgAttachments = null;
    target.imgNotes = null;
    target.status = null;
    target.divider = null;
    target.txtLeaveHours = null;
    target.imgWarning = null;
  }
}
