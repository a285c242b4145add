/*
 * Binds the views shared by BaseClockShiftActivity and its subclasses: a recycler view, a
 * swipe-refresh layout, the notes edit text and the edit-notes button. Clicks on that button go to
 * target.onClickEdtNotes(). The type parameter and the protected target let a subclass binding add
 * its own fields on top of these. unbind() clears every bound field and detaches the button
 * listener.
 */
package au.com.lordaro.torrinix.android.shift.view.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import au.com.lordaro.torrinix.android.R;
import au.com.lordaro.torrinix.android.widget.EditTextBackEvent;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BaseClockShiftActivity_ViewBinding<T extends BaseClockShiftActivity> implements Unbinder {
    protected T target;

    /**
     * Kept here so unbind() can remove the click listener set on it.
     */
    private View btnEditNotesView;

    public BaseClockShiftActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.a(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.a(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.edtNotes = Utils.a(source, R.id.edt, "field 'edtNotes'", EditTextBackEvent.class);

        // The description names both the field and the handler, so an error for a missing
        // btn_edt_content view covers both.
        btnEditNotesView = Utils.findRequiredView(source, R.id.btn_edt_content, "field 'btnEditNotes' and method 'onClickEdtNotes'");
        target.btnEditNotes = Utils.b(btnEditNotesView, R.id.btn_edt_content, "field 'btnEditNotes'", Button.class);
        btnEditNotesView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void a(View view) {
                target.onClickEdtNotes();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.swipeRefreshLayout = null;
        target.edtNotes = null;
        target.btnEditNotes = null;

        // The anonymous listener captured the final target parameter, so removing it stops the
        // button from keeping the activity reachable.
        btnEditNotesView.setOnClickListener(null);
        btnEditNotesView = null;
    }

}
