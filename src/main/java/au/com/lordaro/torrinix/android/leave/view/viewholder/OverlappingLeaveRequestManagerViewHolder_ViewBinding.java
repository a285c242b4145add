/*
 * Binds an OverlappingLeaveRequestManagerViewHolder using the manager row's ids for the dates,
 * arrow, status and divider. It binds name from leave_name where the manager row binds type from
 * leave_type. The constructor fills six fields from the source view. unbind nulls those six and
 * the holder reference, failing with IllegalStateException on a repeat call.
 */
package au.com.lordaro.torrinix.android.leave.view.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class OverlappingLeaveRequestManagerViewHolder_ViewBinding implements Unbinder {
  private OverlappingLeaveRequestManagerViewHolder target;

  public OverlappingLeaveRequestManagerViewHolder_ViewBinding(OverlappingLeaveRequestManagerViewHolder target,
      View source) {
    this.target = target;
    target.name = Utils.a(source, R.id.leave_name, "field 'name'", TextView.class);
    target.txtDateFrom = Utils.a(source, R.id.leave_dates_1, "field 'txtDateFrom'", TextView.class);
    target.txtDateTo = Utils.a(source, R.id.leave_dates_2, "field 'txtDateTo'", TextView.class);
    target.imgArrow = Utils.a(source, R.id.img_arrow, "field 'imgArrow'", ImageView.class);
    target.status = Utils.a(source, R.id.leave_status, "field 'status'", TextView.class);
    // divider is a required untyped lookup, so a layout without the divider id fails when the
    // holder is bound.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  public void unbind() {
    OverlappingLeaveRequestManagerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.name = null;
    target.txtDateFrom = null;
    target.txtDateTo = null;
    target.imgArrow = null;
    target.status = null;
    target.divider = null;
  }
}
