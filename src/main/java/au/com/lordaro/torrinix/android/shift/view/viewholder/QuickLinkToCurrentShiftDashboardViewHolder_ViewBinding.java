/*
 * Binds the four action layouts of QuickLinkToCurrentShiftDashboardViewHolder (clock in, start
 * break, end break, clock out) as plain Views and clears them in unbind().
 */
package au.com.lordaro.torrinix.android.shift.view.viewholder;

import android.view.View;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class QuickLinkToCurrentShiftDashboardViewHolder_ViewBinding implements Unbinder {
    private QuickLinkToCurrentShiftDashboardViewHolder target;

    public QuickLinkToCurrentShiftDashboardViewHolder_ViewBinding(QuickLinkToCurrentShiftDashboardViewHolder target, View source) {
        this.target = target;

        // All four are required: the layout must contain layout_clock_in, layout_start_break,
        // layout_end_break and layout_clock_out, or construction throws IllegalStateException.
        target.layoutClockIn = Utils.findRequiredView(source, R.id.layout_clock_in, "field 'layoutClockIn'");
        target.layoutBreakStart = Utils.findRequiredView(source, R.id.layout_start_break, "field 'layoutBreakStart'");
        target.layoutBreakEnd = Utils.findRequiredView(source, R.id.layout_end_break, "field 'layoutBreakEnd'");
        target.layoutClockOut = Utils.findRequiredView(source, R.id.layout_clock_out, "field 'layoutClockOut'");
    }

    @Override
    public void unbind() {
        QuickLinkToCurrentShiftDashboardViewHolder target = this.target;
        // unbind() is single-use; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutClockIn = null;
        target.layoutBreakStart = null;
        target.layoutBreakEnd = null;
        target.layoutClockOut = null;
    }
}
