/*
 * Fills every view field of a LeaveBalanceRowViewHolder, or of any subclass of it, from the row
 * view. It also builds the array that groups the divider with the second column. unbind clears all
 * eight fields and may be called only once.
 */
package au.com.lordaro.torrinix.android.view.common.viewholder;

import android.view.View;
import android.widget.TextView;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * The type parameter and the class being non-final let a binding for a subclass of the holder
 * extend this class and reuse these lookups.
 */
public class LeaveBalanceRowViewHolder_ViewBinding<T extends LeaveBalanceRowViewHolder> implements Unbinder {
  protected T target;

  public LeaveBalanceRowViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.firstName = Utils.findRequiredViewAsType(source, R.id.dash_leave_first_name, "field 'firstName'", TextView.class);
    target.firstNumber = Utils.findRequiredViewAsType(source, R.id.dash_leave_first_number, "field 'firstNumber'", TextView.class);
    // The divider id is looked up here and again for the array below, so both references point to
    // the same view.
    target.divider = Utils.findRequiredView(source, R.id.dash_leave_divider, "field 'divider'");
    target.secondName = Utils.findRequiredViewAsType(source, R.id.dash_leave_second_name, "field 'secondName'", TextView.class);
    target.secondNumber = Utils.findRequiredViewAsType(source, R.id.dash_leave_second_number, "field 'secondNumber'", TextView.class);
    target.topLayout = Utils.findRequiredView(source, R.id.dash_leave_top_layout, "field 'topLayout'");
    target.noLeaveDetails = Utils.findRequiredView(source, R.id.dash_leave_no_leave_details, "field 'noLeaveDetails'");
    // Builds the grouped array in the order divider, then second layout. arrayFilteringNull drops
    // any null entries, although findRequiredView would already have thrown for a missing id.
    target.secondAndDivider = Utils.arrayFilteringNull(new View[] {
      Utils.findRequiredView(source, R.id.dash_leave_divider, "field 'secondAndDivider'"),
      Utils.findRequiredView(source, R.id.dash_second_layout, "field 'secondAndDivider'"),
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first turns any later unbind into an IllegalStateException.
    this.target = null;

    target.firstName = null;
    target.firstNumber = null;
    target.divider = null;
    target.secondName = null;
    target.secondNumber = null;
    target.topLayout = null;
    target.noLeaveDetails = null;
    target.secondAndDivider = null;
  }
}
