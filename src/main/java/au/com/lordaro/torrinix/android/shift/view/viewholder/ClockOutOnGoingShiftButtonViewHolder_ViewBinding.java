/*
 * Binds ClockOutOnGoingShiftButtonViewHolder's divider and its two text views, txt_clock_out and
 * txt_clock_out_label, from the item view; unbind() nulls all three.
 */
package au.com.lordaro.torrinix.android.shift.view.viewholder;

import android.view.View;
import android.widget.TextView;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class ClockOutOnGoingShiftButtonViewHolder_ViewBinding implements Unbinder {
    private ClockOutOnGoingShiftButtonViewHolder target;

    public ClockOutOnGoingShiftButtonViewHolder_ViewBinding(ClockOutOnGoingShiftButtonViewHolder target, View source) {
        this.target = target;

        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
        // Both text lookups require the id and cast to TextView, failing at construction if either
        // view is absent or of another type.
        target.txtClockOut = Utils.findRequiredViewAsType(source, R.id.txt_clock_out, "field 'txtClockOut'", TextView.class);
        target.txtClockOutLabel = Utils.findRequiredViewAsType(source, R.id.txt_clock_out_label, "field 'txtClockOutLabel'", TextView.class);
    }

    @Override
    public void unbind() {
        ClockOutOnGoingShiftButtonViewHolder target = this.target;
        // Nulling this.target first means a second unbind() throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.divider = null;
        target.txtClockOut = null;
        target.txtClockOutLabel = null;
    }
}
