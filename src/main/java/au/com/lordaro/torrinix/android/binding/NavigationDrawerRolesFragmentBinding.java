/*
 * Binds the fragment_navigation_drawer_roles layout, whose root is an InsetLinearLayout, to its
 * settings image, help and logout rows and list. bind walks eight ids in order: frame, img_logout,
 * img_settings, layout_drawer_header, layout_help, layout_logout, recycler_view and
 * txt_terminated_employee. It throws a NullPointerException naming the first one absent, so an
 * instance exists only when all eight are present. inflate creates the view, attaches it to parent
 * when asked and then calls bind; getRoot returns the InsetLinearLayout.
 */
package au.com.lordaro.torrinix.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import au.com.lordaro.torrinix.android.R;
import au.com.lordaro.torrinix.android.util.ui.FontTextView;
import au.com.lordaro.torrinix.android.view.ColorFilterImageView;
import au.com.lordaro.torrinix.android.view.inset.InsetLinearLayout;

public final class NavigationDrawerRolesFragmentBinding {
    /** Fixed root view */
    private final InsetLinearLayout root;

    /**
     * Found at img_settings; the field name reverses the order of the words in the id.
     */
    public final ColorFilterImageView settingsImage;

    /**
     * Found at the id layout_help.
     */
    public final LinearLayout helpLayout;

    /**
     * Found at layout_logout, which is a different view from img_logout, although bind requires
     * both.
     */
    public final LinearLayout logoutLayout;

    public final RecyclerView recyclerView;

    /**
     * Parameters arrive in lookup order; only settingsImage, helpLayout, logoutLayout and
     * recyclerView are assigned to fields.
     */
    private NavigationDrawerRolesFragmentBinding(InsetLinearLayout rootView, FrameLayout frame,
            ColorFilterImageView imgLogout, ColorFilterImageView settingsImage,
            LinearLayout layoutDrawerHeader, LinearLayout helpLayout, LinearLayout logoutLayout,
            RecyclerView recyclerView, FontTextView txtTerminatedEmployee) {
        this.root = rootView;
        this.settingsImage = settingsImage;
        this.helpLayout = helpLayout;
        this.logoutLayout = logoutLayout;
        this.recyclerView = recyclerView;
    }

    public static NavigationDrawerRolesFragmentBinding bind(View root) {
        int id;
        String missingId;
        id = R.id.frame;
        FrameLayout frame = (FrameLayout) root.findViewById(id);
        if (frame == null) {
            missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.img_logout;
        // img_logout and img_settings must both hold ColorFilterImageView instances, or the casts
        // throw ClassCastException.
        ColorFilterImageView imgLogout = (ColorFilterImageView) root.findViewById(id);
        if (imgLogout == null) {
            missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.img_settings;
        ColorFilterImageView settingsImage = (ColorFilterImageView) root.findViewById(id);
        if (settingsImage == null) {
            missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.layout_drawer_header;
        LinearLayout layoutDrawerHeader = (LinearLayout) root.findViewById(id);
        if (layoutDrawerHeader == null) {
            missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.layout_help;
        LinearLayout helpLayout = (LinearLayout) root.findViewById(id);
        if (helpLayout == null) {
            missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.layout_logout;
        LinearLayout logoutLayout = (LinearLayout) root.findViewById(id);
        if (logoutLayout == null) {
            missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.recycler_view;
        RecyclerView recyclerView = (RecyclerView) root.findViewById(id);
        if (recyclerView == null) {
            missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.txt_terminated_employee;
        FontTextView txtTerminatedEmployee = (FontTextView) root.findViewById(id);
        if (txtTerminatedEmployee == null) {
            missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // The root cast requires an InsetLinearLayout, so a root of another class fails here,
        // after every child lookup has succeeded.
        return new NavigationDrawerRolesFragmentBinding((InsetLinearLayout) root, frame, imgLogout, settingsImage, layoutDrawerHeader, helpLayout, logoutLayout, recyclerView, txtTerminatedEmployee);
    }

    /**
     * parent must be non-null when attachToParent is true, because addView is called on it.
     */
    public static NavigationDrawerRolesFragmentBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching the view, while still letting parent supply
        // layout params.
        View view = inflater.inflate(R.layout.fragment_navigation_drawer_roles, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Fixed root view */
    public InsetLinearLayout getRoot() {
        return root;
    }
}
