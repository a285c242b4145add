/*
 * Connects the single view with id space to mSpace of a SpaceViewHolder through findRequiredView,
 * and clears that field again in unbind.
 */
package au.com.lordaro.torrinix.android.view.recycleview;

import android.view.View;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class SpaceViewHolder_ViewBinding implements Unbinder {
    private SpaceViewHolder target;

    public SpaceViewHolder_ViewBinding(SpaceViewHolder target, View source) {
        this.target = target;

        target.mSpace = Utils.findRequiredView(source, R.id.space, "field 'mSpace'");
    }

    /**
     * Throws IllegalStateException if bindings were already cleared, so unbind can run only once
     * per binding.
     */
    @Override
    public void unbind() {
        SpaceViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSpace = null;
    }
}
