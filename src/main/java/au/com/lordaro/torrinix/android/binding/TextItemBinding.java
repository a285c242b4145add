/*
 * Binds a layout holding a single text view with ID txt under a LinearLayout root. bind looks the
 * view up and throws naming txt if it is absent.
 */
package au.com.lordaro.torrinix.android.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import au.com.lordaro.torrinix.android.R;
import au.com.lordaro.torrinix.android.util.ui.FontTextView;

/**
 * View Binding class for a layout holding a single text view.
 */
public final class TextItemBinding {

    /**
     * The root view of this layout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Filled from R.id.txt, so the field name differs from the ID.
     */
    @NonNull
    public final FontTextView text;

    private TextItemBinding(@NonNull LinearLayout rootView, @NonNull FontTextView txt) {
        this.rootView = rootView;
        this.text = txt;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TextItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.txt;
            FontTextView txt = rootView.findViewById(id);
            if (txt == null) {
                break missingId;
            }

            // The cast to LinearLayout follows the lookup, so a wrong root type throws
            // ClassCastException only once txt has been found.
            return new TextItemBinding((LinearLayout) rootView, txt);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
