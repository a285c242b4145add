/*
 * Binds the start and end halves of a shift time row onto the holder: three indicator views (a
 * line and top and bottom circles) kept as plain Views, and six TextViews for start and end time,
 * date and description. All nine are resolved in the constructor from the given view and nulled
 * again by unbind.
 */
package au.com.lordaro.torrinix.android.shift.view.viewholder;

import android.view.View;
import android.widget.TextView;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class ShiftTimeViewHolder_ViewBinding implements Unbinder {
  private ShiftTimeViewHolder target;

  public ShiftTimeViewHolder_ViewBinding(ShiftTimeViewHolder target, View view) {
    this.target = target;

    // The indicators are found without a type cast, so any View under these ids is accepted; a
    // missing one still throws with the quoted field name.
    target.indicatorLine = Utils.findRequiredView(view, R.id.shift_time_section_indicator_line, "field 'indicatorLine'");
    target.indicatorCircleTop = Utils.findRequiredView(view, R.id.shift_time_section_indicator_circle_top, "field 'indicatorCircleTop'");
    target.indicatorCircleBottom = Utils.findRequiredView(view, R.id.shift_time_section_indicator_circle_bottom, "field 'indicatorCircleBottom'");
    target.startTime = Utils.findRequiredViewAsType(view, R.id.shift_time_section_start_time, "field 'startTime'", TextView.class);
    target.startDate = Utils.findRequiredViewAsType(view, R.id.shift_time_section_start_date, "field 'startDate'", TextView.class);
    target.startDescription = Utils.findRequiredViewAsType(view, R.id.shift_time_section_start_description, "field 'startDescription'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(view, R.id.shift_time_section_end_time, "field 'endTime'", TextView.class);
    target.endDate = Utils.findRequiredViewAsType(view, R.id.shift_time_section_end_date, "field 'endDate'", TextView.class);
    target.endDescription = Utils.findRequiredViewAsType(view, R.id.shift_time_section_end_description, "field 'endDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying target into a local lets this.target be cleared before the fields are nulled, so a
    // second unbind call fails the null check and throws.
    ShiftTimeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicatorLine = null;
    target.indicatorCircleTop = null;
    target.indicatorCircleBottom = null;
    target.startTime = null;
    target.startDate = null;
    target.startDescription = null;
    target.endTime = null;
    target.endDate = null;
    target.endDescription = null;
  }
}
