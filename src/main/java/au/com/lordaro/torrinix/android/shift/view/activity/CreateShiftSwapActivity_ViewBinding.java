/*
 * Binds CreateShiftSwapActivity's mRecyclerView to the recycler_view id under the given root and
 * clears it in unbind().
 */
package au.com.lordaro.torrinix.android.shift.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class CreateShiftSwapActivity_ViewBinding implements Unbinder {
    private CreateShiftSwapActivity target;

    public CreateShiftSwapActivity_ViewBinding(CreateShiftSwapActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.a(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CreateShiftSwapActivity target = this.target;
        // target is nulled before the field is cleared, so a second unbind() call hits the null
        // check and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
