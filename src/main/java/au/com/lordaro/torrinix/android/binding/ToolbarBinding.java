/*
 * Binds a Toolbar root. bind casts the given view to Toolbar before any lookup, then requires an
 * ImageView at toolbar_logo, a ProgressBar at toolbar_progress and a FontTextView at
 * txt_toolbar_centered. It throws a NullPointerException naming the first one missing. getToolbar
 * returns the root Toolbar.
 */
package au.com.lordaro.torrinix.android.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import au.com.lordaro.torrinix.android.R;
import au.com.lordaro.torrinix.android.util.ui.FontTextView;

public final class ToolbarBinding {
    /** Fixed root view */
    private final Toolbar toolbar;

    private ToolbarBinding(Toolbar rootView, Toolbar toolbar, ImageView toolbarLogo,
            ProgressBar toolbarProgress, FontTextView txtToolbarCentered) {
        this.toolbar = rootView;
    }

    public static ToolbarBinding bind(View root) {
        // This cast comes first, so a root that is not a Toolbar throws ClassCastException before
        // any child is checked.
        Toolbar toolbar = (Toolbar) root;
        int id;
        String missingId;
        id = R.id.toolbar_logo;
        ImageView toolbarLogo = (ImageView) root.findViewById(id);
        if (toolbarLogo == null) {
            missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.toolbar_progress;
        ProgressBar toolbarProgress = (ProgressBar) root.findViewById(id);
        if (toolbarProgress == null) {
            missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.txt_toolbar_centered;
        FontTextView txtToolbarCentered = (FontTextView) root.findViewById(id);
        if (txtToolbarCentered == null) {
            missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // The same Toolbar is passed as both rootView and toolbar, and the field is set from
        // rootView.
        return new ToolbarBinding(toolbar, toolbar, toolbarLogo, toolbarProgress, txtToolbarCentered);
    }

    /** Fixed root view */
    public Toolbar getToolbar() {
        return toolbar;
    }
}
