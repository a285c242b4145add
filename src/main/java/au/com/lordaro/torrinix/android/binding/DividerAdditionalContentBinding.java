/*
 * Binds a layout with a divider, a text view and a container for additional content under a
 * LinearLayout root. Only bind is offered. It finds divider, layout_additional_content and txt in
 * that order, wraps the divider view in a DividerBinding, and throws naming the first ID that is
 * missing.
 */
package au.com.lordaro.torrinix.android.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import au.com.lordaro.torrinix.android.R;
import au.com.lordaro.torrinix.android.util.ui.FontTextView;

/**
 * View Binding class for a layout with a divider, a text and an additional content container.
 */
public final class DividerAdditionalContentBinding {

    /**
     * The root view of this layout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final DividerBinding divider;
    @NonNull
    public final LinearLayout layoutAdditionalContent;
    /**
     * Filled from the view with ID txt, so the field name differs from the ID.
     */
    @NonNull
    public final FontTextView text;

    private DividerAdditionalContentBinding(@NonNull LinearLayout rootView, @NonNull DividerBinding divider,
            @NonNull LinearLayout layoutAdditionalContent, @NonNull FontTextView txt) {
        this.rootView = rootView;
        this.divider = divider;
        this.layoutAdditionalContent = layoutAdditionalContent;
        this.text = txt;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DividerAdditionalContentBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.divider;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }
            // Built as soon as the divider is found, so a failure inside DividerBinding.bind
            // happens before the other two IDs are checked.
            DividerBinding binding_divider = DividerBinding.bind(divider);

            id = R.id.layout_additional_content;
            LinearLayout layoutAdditionalContent = rootView.findViewById(id);
            if (layoutAdditionalContent == null) {
                break missingId;
            }

            id = R.id.txt;
            FontTextView txt = rootView.findViewById(id);
            if (txt == null) {
                break missingId;
            }

            return new DividerAdditionalContentBinding((LinearLayout) rootView, binding_divider, layoutAdditionalContent,
                    txt);
        }
        // Example: if divider and layout_additional_content exist but txt does not, the reported
        // name is that of R.id.txt.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
