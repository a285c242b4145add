/*
 * Looks up the required divider view for ClockBreakStartButtonViewHolder and releases it again in
 * unbind().
 */
package au.com.lordaro.torrinix.android.shift.view.viewholder;

import android.view.View;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class ClockBreakStartButtonViewHolder_ViewBinding implements Unbinder {
    private ClockBreakStartButtonViewHolder target;

    public ClockBreakStartButtonViewHolder_ViewBinding(ClockBreakStartButtonViewHolder target, View source) {
        this.target = target;

        // Construction throws if no view with the divider id exists under source.
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    }

    @Override
    public void unbind() {
        ClockBreakStartButtonViewHolder target = this.target;
        // Reading and nulling this.target first makes unbind() single-use: the next call throws
        // IllegalStateException instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.divider = null;
    }
}
