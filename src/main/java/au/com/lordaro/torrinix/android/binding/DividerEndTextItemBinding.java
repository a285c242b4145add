/*
 * Binds a row with a text view, an end image and an included divider under a LinearLayout root.
 * bind looks up imgEnd, include_divider and txt in that order, wraps the included divider in a
 * DividerBinding, and throws naming the first missing ID. No inflate method is provided, so the
 * caller supplies the root.
 */
package au.com.lordaro.torrinix.android.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import au.com.lordaro.torrinix.android.R;
import au.com.lordaro.torrinix.android.util.ui.FontTextView;
import au.com.lordaro.torrinix.android.view.ColorFilterImageView;

/**
 * View Binding class for a layout with a text, an end image and a divider.
 */
public final class DividerEndTextItemBinding {

    /**
     * The root view of this layout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ColorFilterImageView imgEnd;
    /**
     * Nested binding over the include_divider view rather than the raw view.
     */
    @NonNull
    public final DividerBinding includeDivider;
    @NonNull
    public final FontTextView text;

    private DividerEndTextItemBinding(@NonNull LinearLayout rootView, @NonNull ColorFilterImageView imgEnd,
            @NonNull DividerBinding includeDivider, @NonNull FontTextView txt) {
        this.rootView = rootView;
        this.imgEnd = imgEnd;
        this.includeDivider = includeDivider;
        this.text = txt;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DividerEndTextItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.imgEnd;
            ColorFilterImageView imgEnd = rootView.findViewById(id);
            if (imgEnd == null) {
                break missingId;
            }

            id = R.id.include_divider;
            View includeDivider = rootView.findViewById(id);
            if (includeDivider == null) {
                break missingId;
            }
            // Created before txt is checked, so any exception from DividerBinding.bind comes ahead
            // of a missing txt.
            DividerBinding binding_includeDivider = DividerBinding.bind(includeDivider);

            id = R.id.txt;
            FontTextView txt = rootView.findViewById(id);
            if (txt == null) {
                break missingId;
            }

            // The LinearLayout cast runs last, so a wrong root type is only detected after all
            // three views are found.
            return new DividerEndTextItemBinding((LinearLayout) rootView, imgEnd, binding_includeDivider, txt);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
