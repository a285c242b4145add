/*
 * Binds a FrameLayout that contains an included row. The row is found by the id view, handed to
 * KeyValueRowBinding.bind and exposed as included; getRoot returns the FrameLayout itself.
 */
package au.com.lordaro.torrinix.android.binding;

import android.view.View;
import android.widget.FrameLayout;

import au.com.lordaro.torrinix.android.R;

public final class ContainerBinding {
    /** Fixed root view */
    private final FrameLayout root;

    /**
     * Included views
     */
    public final KeyValueRowBinding included;

    private ContainerBinding(FrameLayout root, KeyValueRowBinding included) {
        this.root = root;
        this.included = included;
    }

    public static ContainerBinding bind(View root) {
        View included__including;
        String missingId;
        // move included views to variables
        included__including = root.findViewById(R.id.view);
        // A missing include throws here, with its resource name, before KeyValueRowBinding.bind is
        // reached.
        if (included__including == null) {
            missingId = root.getResources().getResourceName(R.id.view);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        KeyValueRowBinding included = KeyValueRowBinding.bind(included__including);

        // root must be a FrameLayout, or this cast throws ClassCastException.
        return new ContainerBinding((FrameLayout) root, included);
    }

    /** Fixed root view */
    public FrameLayout getRoot() {
        return root;
    }
}
