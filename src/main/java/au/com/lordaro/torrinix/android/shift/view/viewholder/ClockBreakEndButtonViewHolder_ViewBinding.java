/*
 * Binds the divider view of ClockBreakEndButtonViewHolder from the item's root view and clears it
 * on unbind().
 */
package au.com.lordaro.torrinix.android.shift.view.viewholder;

import android.view.View;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class ClockBreakEndButtonViewHolder_ViewBinding implements Unbinder {
    private ClockBreakEndButtonViewHolder target;

    public ClockBreakEndButtonViewHolder_ViewBinding(ClockBreakEndButtonViewHolder target, View source) {
        this.target = target;

        // findRequiredView throws if the layout has no divider id, so any layout used with this
        // holder must contain one.
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    }

    @Override
    public void unbind() {
        ClockBreakEndButtonViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.divider = null;
    }
}
