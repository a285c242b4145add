/*
 * Connects a sub-header row's views to a PendingShiftSwapSubHeaderViewHolder and releases them in
 * unbind. Both fields are TextViews looked up through Utils.a; txtKey is bound to the view with id
 * txt, not txt_key.
 */
package au.com.lordaro.torrinix.android.view.recycleview;

import android.view.View;
import android.widget.TextView;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class PendingShiftSwapSubHeaderViewHolder_ViewBinding implements Unbinder {
    private PendingShiftSwapSubHeaderViewHolder target;

    public PendingShiftSwapSubHeaderViewHolder_ViewBinding(PendingShiftSwapSubHeaderViewHolder target, View source) {
        this.target = target;

        target.txtKey = Utils.a(source, R.id.txt, "field 'txtKey'", TextView.class);
        target.txtPendingShifts = Utils.a(source, R.id.txt_pending_shifts, "field 'txtPendingShifts'", TextView.class);
    }

    /**
     * A second call throws IllegalStateException because target is nulled before the fields are
     * cleared.
     */
    @Override
    public void unbind() {
        PendingShiftSwapSubHeaderViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtKey = null;
        target.txtPendingShifts = null;
    }
}
