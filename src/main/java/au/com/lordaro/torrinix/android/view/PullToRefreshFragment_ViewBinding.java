/*
 * Binds the list, frame, error text and swipe-refresh widgets of a PullToRefreshFragment or
 * subclass, and routes taps on the error view to the fragment's onClickErrorState. The tapped view
 * is also held in this binding's errorStateView field, so unbind can detach its listener after the
 * fragment's errorView is nulled.
 */
package au.com.lordaro.torrinix.android.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

public class PullToRefreshFragment_ViewBinding<T extends PullToRefreshFragment> implements Unbinder {

    protected T target;

    private View errorStateView;

    public PullToRefreshFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.recyclerView = b_2.a(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.frameLayout = b_2.a(source, R.id.frame, "field 'frameLayout'", FrameLayout.class);

        // The disconnected view serves as both the errorView field and the click source.
        View errorStateView = b_2.a(source, R.id.disconnected, "field 'errorView' and method 'onClickErrorState'");
        target.errorView = b_2.b(errorStateView, R.id.disconnected, "field 'errorView'", TextView.class);
        this.errorStateView = errorStateView;
        // The listener captures the final target, so taps reach that fragment until unbind removes
        // the listener.
        errorStateView.setOnClickListener(new a_2() {
            @Override
            public void a(View view) {
                target.onClickErrorState();
            }
        });

        target.swipeRefreshLayout = b_2.a(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        target.recyclerView = null;
        target.frameLayout = null;
        target.errorView = null;
        target.swipeRefreshLayout = null;

        // Detaching the listener uses the binding's own reference, since target.errorView was
        // nulled just above.
        errorStateView.setOnClickListener(null);
        errorStateView = null;

        this.target = null;
    }

}
