/*
 * Binds an EmployeeLeaveManagerKeyValueViewHolder to its row views: viewWrapper and view are
 * required lookups by id, and txtStatus is set as a TextView from the leave_status id. unbind
 * releases all three fields and the holder reference, and throws IllegalStateException if called a
 * second time.
 */
package au.com.lordaro.torrinix.android.leave.view.viewholder;

import android.view.View;
import android.widget.TextView;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class EmployeeLeaveManagerKeyValueViewHolder_ViewBinding implements Unbinder {
  private EmployeeLeaveManagerKeyValueViewHolder target;

  public EmployeeLeaveManagerKeyValueViewHolder_ViewBinding(EmployeeLeaveManagerKeyValueViewHolder target,
      View source) {
    this.target = target;
    target.viewWrapper = Utils.findRequiredView(source, R.id.view_wrapper, "field 'viewWrapper'");
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.txtStatus = Utils.a(source, R.id.leave_status, "field 'txtStatus'", TextView.class);
  }

  public void unbind() {
    EmployeeLeaveManagerKeyValueViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.viewWrapper = null;
    target.view = null;
    target.txtStatus = null;
  }
}
