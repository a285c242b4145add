/*
 * Binds a LeaveRequestViewHolder to the type, dates and status TextViews and a divider. Unlike the
 * manager row, it uses a single leave_dates id instead of separate from and to date ids. unbind
 * nulls the four fields and the holder reference, and throws if called again.
 */
package au.com.lordaro.torrinix.android.leave.view.viewholder;

import android.view.View;
import android.widget.TextView;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class LeaveRequestViewHolder_ViewBinding implements Unbinder {
  private LeaveRequestViewHolder target;

  public LeaveRequestViewHolder_ViewBinding(LeaveRequestViewHolder target, View source) {
    this.target = target;
    target.type = Utils.a(source, R.id.leave_type, "field 'type'", TextView.class);
    target.dates = Utils.a(source, R.id.leave_dates, "field 'dates'", TextView.class);
    target.status = Utils.a(source, R.id.leave_status, "field 'status'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  public void unbind() {
    LeaveRequestViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.type = null;
    target.dates = null;
    target.status = null;
    target.divider = null;
  }
}
