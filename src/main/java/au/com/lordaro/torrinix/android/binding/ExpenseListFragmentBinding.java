/*
 * Binds the fragment_expense_list layout. inflate creates the view and optionally adds it to
 * parent, then bind requires frame, layout_app_update, recycler_view and swipe_refresh_layout,
 * checked in that order. bind throws a NullPointerException naming the first that is missing. The
 * banner is exposed as layoutAppUpdate and the root LinearLayout through getRoot.
 */
package au.com.lordaro.torrinix.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import au.com.lordaro.torrinix.android.R;
import au.com.lordaro.torrinix.android.app.view.SmallAppUpdateBannerView;

public final class ExpenseListFragmentBinding {
    /** Fixed root view */
    private final LinearLayout root;

    public final SmallAppUpdateBannerView layoutAppUpdate;

    private ExpenseListFragmentBinding(LinearLayout rootView, FrameLayout frame,
            SmallAppUpdateBannerView appUpdateBanner, RecyclerView recyclerView,
            SwipeRefreshLayout swipeRefreshLayout) {
        this.root = rootView;
        this.layoutAppUpdate = appUpdateBanner;
    }

    /**
     * No binding is built unless all four lookups succeed. A view of the wrong class at any of the
     * ids throws ClassCastException at its cast.
     */
    public static ExpenseListFragmentBinding bind(View root) {
        int id;
        String missingId;
        id = R.id.frame;
        FrameLayout frame = (FrameLayout) root.findViewById(id);
        if (frame == null) {
            missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.layout_app_update;
        // The id layout_app_update, not the local variable name, is what the public field
        // layoutAppUpdate follows.
        SmallAppUpdateBannerView appUpdateBanner = (SmallAppUpdateBannerView) root.findViewById(id);
        if (appUpdateBanner == null) {
            missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.recycler_view;
        RecyclerView recyclerView = (RecyclerView) root.findViewById(id);
        if (recyclerView == null) {
            missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.swipe_refresh_layout;
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) root.findViewById(id);
        if (swipeRefreshLayout == null) {
            missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        return new ExpenseListFragmentBinding((LinearLayout) root, frame, appUpdateBanner, recyclerView, swipeRefreshLayout);
    }

    /**
     * parent supplies layout params during inflation. It must be non-null when attachToParent is
     * true, because addView is then called on it.
     */
    public static ExpenseListFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_expense_list, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // bind runs after addView, so if a lookup fails the new view stays attached to parent.
        return bind(view);
    }

    /** Fixed root view */
    public LinearLayout getRoot() {
        return root;
    }
}
