/*
 * Binds the empty_state_text layout, whose root must be a RelativeLayout, and exposes its
 * empty_state_text FontTextView as text. inflate optionally attaches the new view to parent before
 * bind runs.
 */
package au.com.lordaro.torrinix.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import au.com.lordaro.torrinix.android.R;
import au.com.lordaro.torrinix.android.util.ui.FontTextView;

public final class EmptyStateTextBinding {
    public final FontTextView text;

    private EmptyStateTextBinding(RelativeLayout rootView, FontTextView text) {
        this.text = text;
    }

    public static EmptyStateTextBinding bind(View root) {
        int id;
        String missingId;
        // Only one lookup is made, so the failure message can only ever name empty_state_text.
        id = R.id.empty_state_text;
        FontTextView text = (FontTextView) root.findViewById(id);
        if (text == null) {
            missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // The RelativeLayout cast throws ClassCastException for a root of any other class, even
        // after the text view was found.
        return new EmptyStateTextBinding((RelativeLayout) root, text);
    }

    public static EmptyStateTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.empty_state_text, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
