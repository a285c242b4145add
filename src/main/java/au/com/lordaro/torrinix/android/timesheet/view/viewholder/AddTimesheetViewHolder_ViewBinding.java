/*
 * Binds the add-timesheet row's one text field from its root view in the constructor, and clears
 * it again in unbind, which may succeed only once per binding.
 */
package au.com.lordaro.torrinix.android.timesheet.view.viewholder;

import android.view.View;
import android.widget.TextView;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class AddTimesheetViewHolder_ViewBinding implements Unbinder {
  private AddTimesheetViewHolder target;

  public AddTimesheetViewHolder_ViewBinding(AddTimesheetViewHolder target, View source) {
    this.target = target;

    target.txt = Utils.a(source, R.id.txt, "field 'txt'", TextView.class);
  }

  @Override
  public void unbind() {
    AddTimesheetViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt = null;
  }
}
