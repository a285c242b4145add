/*
 * Binds the activity's progressBar to the progress_bar view under the given root, and unbind()
 * releases it.
 */
package au.com.lordaro.torrinix.android.shift.view.activity;

import android.view.View;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class AcceptDeclineShiftsActivity_ViewBinding implements Unbinder {
    private AcceptDeclineShiftsActivity target;

    public AcceptDeclineShiftsActivity_ViewBinding(AcceptDeclineShiftsActivity target, View source) {
        this.target = target;

        // findRequiredView throws if progress_bar is absent, so construction fails instead of
        // leaving the field null.
        target.progressBar = Utils.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    }

    @Override
    public void unbind() {
        AcceptDeclineShiftsActivity target = this.target;
        // A repeated unbind() sees null here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressBar = null;
    }

}
