/*
 * Binds a LinearLayout row made of an included divider and a FontTextView. The divider is found by
 * include_divider and wrapped in DividerBinding2, and the text view is found by txt. bind throws a
 * NullPointerException naming the first of these two ids that is missing.
 */
package au.com.lordaro.torrinix.android.binding;

import android.view.View;
import android.widget.LinearLayout;

import au.com.lordaro.torrinix.android.R;
import au.com.lordaro.torrinix.android.util.ui.FontTextView;

public final class DividerTextBinding {
    /** Fixed root view */
    private final LinearLayout root;

    /**
     * Included views
     */
    public final DividerBinding2 divider;

    public final FontTextView text;

    private DividerTextBinding(LinearLayout root, DividerBinding2 divider, FontTextView text) {
        this.root = root;
        this.divider = divider;
        this.text = text;
    }

    public static DividerTextBinding bind(View root) {
        View divider__including;
        int id;
        String missingId;
        // move included views to variables
        divider__including = root.findViewById(R.id.include_divider);
        // The include is checked first, so when both views are absent the message names
        // include_divider.
        if (divider__including == null) {
            missingId = root.getResources().getResourceName(R.id.include_divider);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        DividerBinding2 divider = DividerBinding2.bind(divider__including);

        id = R.id.txt;
        FontTextView text = (FontTextView) root.findViewById(id);
        if (text == null) {
            missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // root must be a LinearLayout, both for this cast and for the return type of getRoot.
        return new DividerTextBinding((LinearLayout) root, divider, text);
    }

    /** Fixed root view */
    public LinearLayout getRoot() {
        return root;
    }
}
