package au.com.lordaro.torrinix.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;

import au.com.lordaro.torrinix.android.R;

/**
 * Binding for activity_dashboard. The toolbar, bottom navigation and drawer layout are bound by
 * DashboardActivity_ViewBinding; this class keeps the drawer, which holds
 * NavigationDrawerRolesFragment.
 */
public final class ActivityDashboardBinding {
    /** Fixed root view */
    private final DrawerLayout root;

    public final FragmentContainerView navigationView;

    private ActivityDashboardBinding(DrawerLayout rootView, FragmentContainerView navigationView) {
        this.root = rootView;
        this.navigationView = navigationView;
    }

    /**
     * Root must be the DrawerLayout, or the cast throws ClassCastException. A missing
     * navigation_view throws NullPointerException naming it.
     */
    public static ActivityDashboardBinding bind(View root) {
        int id = R.id.navigation_view;
        FragmentContainerView navigationView = (FragmentContainerView) root.findViewById(id);
        if (navigationView == null) {
            String missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        return new ActivityDashboardBinding((DrawerLayout) root, navigationView);
    }

    public static ActivityDashboardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityDashboardBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_dashboard, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Fixed root view */
    public DrawerLayout getRoot() {
        return root;
    }
}
