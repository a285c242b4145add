/*
 * Binds the invalid-timesheet row's single text field by id when constructed and nulls it on
 * unbind, throwing if unbind is called twice.
 */
package au.com.lordaro.torrinix.android.timesheet.view.viewholder;

import android.view.View;
import android.widget.TextView;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class InvalidTimesheetViewHolder_ViewBinding implements Unbinder {
  private InvalidTimesheetViewHolder target;

  public InvalidTimesheetViewHolder_ViewBinding(InvalidTimesheetViewHolder target, View source) {
    this.target = target;

    target.txt = Utils.a(source, R.id.txt, "field 'txt'", TextView.class);
  }

  @Override
  public void unbind() {
    InvalidTimesheetViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target marks this binding as spent; a later unbind call reaches the check above and
    // throws.
    this.target = null;

    target.txt = null;
  }
}
