/*
 * Connects AddEditUnavailbilityActivity to its recycler_view widget. The constructor stores the
 * activity and assigns mRecyclerView from the source view, and unbind later drops both references
 * so the activity no longer holds the widget.
 */
package au.com.lordaro.torrinix.android.unavailibility.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.a.b_2;

public final class AddEditUnavailbilityActivity_ViewBinding implements Unbinder {

    private AddEditUnavailbilityActivity activity;

    public AddEditUnavailbilityActivity_ViewBinding(AddEditUnavailbilityActivity activity, View source) {
        this.activity = activity;
        activity.mRecyclerView = b_2.a(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AddEditUnavailbilityActivity activity = this.activity;
        // A second unbind finds the activity already null and throws rather than clearing again.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        activity.mRecyclerView = null;
    }

}
