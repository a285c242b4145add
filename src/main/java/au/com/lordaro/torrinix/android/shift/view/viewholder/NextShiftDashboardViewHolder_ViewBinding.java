/*
 * Binds the views of NextShiftDashboardViewHolder: the date, position, no-shifts, time and swap
 * text views, the root view, a background image, the divider and a mainLayouts group. unbind()
 * nulls all nine fields.
 */
package au.com.lordaro.torrinix.android.shift.view.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class NextShiftDashboardViewHolder_ViewBinding implements Unbinder {
    private NextShiftDashboardViewHolder target;

    public NextShiftDashboardViewHolder_ViewBinding(NextShiftDashboardViewHolder target, View source) {
        this.target = target;

        target.date = Utils.a(source, R.id.dash_next_shift_date, "field 'date'", TextView.class);
        target.position = Utils.a(source, R.id.dash_next_shift_position, "field 'position'", TextView.class);
        target.noShifts = Utils.a(source, R.id.dash_next_shift_no_shifts, "field 'noShifts'", TextView.class);
        target.time = Utils.a(source, R.id.dash_next_shift_time, "field 'time'", TextView.class);
        target.txtSwap = Utils.a(source, R.id.dash_next_shift_swap, "field 'txtSwap'", TextView.class);
        // The root and the divider use findRequiredView, which throws if either id is absent.
        target.view = Utils.findRequiredView(source, R.id.root, "field 'view'");
        target.imgBg = Utils.a(source, R.id.img_root, "field 'imgBg'", ImageView.class);
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
        // The group is built from two required views, the main-info layout and the
        // dash_next_shift_time view. The time view is therefore looked up twice, once for the time
        // field and once here, and both lookups in this line report the field as mainLayouts on
        // failure.
        target.mainLayouts = Utils.a(new View[]{Utils.findRequiredView(source, R.id.dash_next_shift_main_info_layout, "field 'mainLayouts'"), Utils.findRequiredView(source, R.id.dash_next_shift_time, "field 'mainLayouts'")});
    }

    @Override
    public void unbind() {
        NextShiftDashboardViewHolder target = this.target;
        // Throws once the binding is already unbound.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.date = null;
        target.position = null;
        target.noShifts = null;
        target.time = null;
        target.txtSwap = null;
        target.view = null;
        target.imgBg = null;
        target.divider = null;
        target.mainLayouts = null;
    }
}
