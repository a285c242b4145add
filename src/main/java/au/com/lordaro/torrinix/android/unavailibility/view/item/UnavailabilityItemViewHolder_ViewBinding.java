/*
 * Fills the widget fields of an UnavailabilityItemViewHolder from its item view, one field per
 * layout id: five text views, three Group objects and a divider view. unbind reverses this by
 * setting each of those fields back to null after clearing its own reference to the holder.
 */
package au.com.lordaro.torrinix.android.unavailibility.view.item;

import android.support.constraint.Group;
import android.view.View;
import android.widget.TextView;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.a.b_2;

public final class UnavailabilityItemViewHolder_ViewBinding implements Unbinder {

    private UnavailabilityItemViewHolder target;

    public UnavailabilityItemViewHolder_ViewBinding(UnavailabilityItemViewHolder target, View source) {
        this.target = target;
        target.type = b_2.a(source, R.id.unavailability_type, "field 'type'", TextView.class);
        target.info = b_2.a(source, R.id.unavailability_info, "field 'info'", TextView.class);
        target.reason = b_2.a(source, R.id.unavailability_reason_text, "field 'reason'", TextView.class);
        target.end = b_2.a(source, R.id.unavailability_until_text, "field 'end'", TextView.class);
        target.start = b_2.a(source, R.id.unavailability_start_text, "field 'start'", TextView.class);
        target.groupReason = b_2.a(source, R.id.groupReason, "field 'groupReason'", Group.class);
        target.groupStart = b_2.a(source, R.id.groupStart, "field 'groupStart'", Group.class);
        target.groupEnd = b_2.a(source, R.id.groupEnd, "field 'groupEnd'", Group.class);
        // Unlike the lines above, no class argument is passed for the divider, so it is stored
        // without a widget type check here.
        target.divider = b_2.a(source, R.id.divider, "field 'divider'");
    }

    @Override
    public void unbind() {
        UnavailabilityItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the stored target before the fields means any later unbind call sees null at
        // the check above and throws.
        this.target = null;

        target.type = null;
        target.info = null;
        target.reason = null;
        target.end = null;
        target.start = null;
        target.groupReason = null;
        target.groupStart = null;
        target.groupEnd = null;
        target.divider = null;
    }
}
