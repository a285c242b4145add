package au.com.lordaro.torrinix.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;

import au.com.lordaro.torrinix.android.R;

import com.google.android.material.navigation.NavigationView;

/**
 * Binding for activity_dashboard. The toolbar, bottom navigation and drawer layout are bound by
 * DashboardActivity_ViewBinding; this class keeps the drawer's navigation view.
 */
public final class ActivityDashboardBinding {
    /** Fixed root view */
    private final DrawerLayout root;

    public final NavigationView navigationView;

    private ActivityDashboardBinding(DrawerLayout rootView, NavigationView navigationView) {
        this.root = rootView;
        this.navigationView = navigationView;
    }

    /**
     * Root must be the DrawerLayout, or the cast throws ClassCastException. A missing
     * navigation_view throws NullPointerException naming it.
     */
    public static ActivityDashboardBinding bind(View root) {
        int id = R.id.navigation_view;
        NavigationView navigationView = (NavigationView) root.findViewById(id);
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
