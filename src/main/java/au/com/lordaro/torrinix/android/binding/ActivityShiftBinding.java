/*
 * Binds activity_shift's root to its toolbar and main frame by id, failing at bind time if either
 * is missing, so callers can use the public fields without null checks.
 */
package au.com.lordaro.torrinix.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import au.com.lordaro.torrinix.android.R;

/**
 * View binding of activity_shift: the toolbar and the frame the shift detail goes in.
 */
public final class ActivityShiftBinding {
    private final LinearLayout root;

    public final Toolbar toolbar;

    public final FrameLayout mainFrame;

    private ActivityShiftBinding(LinearLayout root, Toolbar toolbar, FrameLayout mainFrame) {
        this.root = root;
        this.toolbar = toolbar;
        this.mainFrame = mainFrame;
    }

    public static ActivityShiftBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_ attributes are not applied and the view
        // is left unattached.
        return bind(inflater.inflate(R.layout.activity_shift, null, false));
    }

    public static ActivityShiftBinding bind(View root) {
        Toolbar toolbar = root.findViewById(R.id.toolbar);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.toolbar));
        }
        FrameLayout mainFrame = root.findViewById(R.id.main_frame);
        if (mainFrame == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.main_frame));
        }
        // Both lookups have passed by now; a root that is not a LinearLayout throws
        // ClassCastException here.
        return new ActivityShiftBinding((LinearLayout) root, toolbar, mainFrame);
    }

    public LinearLayout getRoot() {
        return root;
    }
}
