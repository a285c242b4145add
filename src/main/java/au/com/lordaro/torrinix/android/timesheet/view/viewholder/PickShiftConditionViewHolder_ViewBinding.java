/*
 * Binds a selectable list item's name text and its tick view onto the shift-condition holder, and
 * clears both on unbind.
 */
package au.com.lordaro.torrinix.android.timesheet.view.viewholder;

import android.view.View;
import android.widget.TextView;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class PickShiftConditionViewHolder_ViewBinding implements Unbinder {
  private PickShiftConditionViewHolder target;

  public PickShiftConditionViewHolder_ViewBinding(PickShiftConditionViewHolder target,
      View source) {
    this.target = target;

    target.name = Utils.a(source, R.id.selectable_item_name, "field 'name'", TextView.class);
    // The tick is kept as a plain View rather than a widget type, and findRequiredView throws if
    // selectable_item_tick is absent from the item layout.
    target.tick = Utils.findRequiredView(source, R.id.selectable_item_tick, "field 'tick'");
  }

  @Override
  public void unbind() {
    PickShiftConditionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.tick = null;
  }
}
