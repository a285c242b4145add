/*
 * Binds the empty_state_image layout to its ImageView at img and its FontTextView at txt, and
 * exposes them, with the root LinearLayout, as public fields. inflate builds the view and
 * optionally attaches it before calling bind.
 */
package au.com.lordaro.torrinix.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import au.com.lordaro.torrinix.android.R;
import au.com.lordaro.torrinix.android.util.ui.FontTextView;

public final class EmptyStateImageBinding {
    /** Fixed root view */
    public final LinearLayout root;

    public final ImageView image;

    public final FontTextView text;

    /**
     * bind passes the same view as both rootView and root; the field root takes the second of
     * them.
     */
    private EmptyStateImageBinding(LinearLayout rootView, ImageView image, LinearLayout root,
            FontTextView text) {
        this.image = image;
        this.root = root;
        this.text = text;
    }

    public static EmptyStateImageBinding bind(View root) {
        int id;
        String missingId;
        id = R.id.img;
        ImageView image = (ImageView) root.findViewById(id);
        if (image == null) {
            missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.txt;
        FontTextView text = (FontTextView) root.findViewById(id);
        if (text == null) {
            missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // The single view is cast to LinearLayout once for each argument, so a root of another
        // class fails here, after both children were already found.
        return new EmptyStateImageBinding((LinearLayout) root, image, (LinearLayout) root, text);
    }

    /**
     * With attachToParent true, parent must be non-null, because addView is called on it.
     */
    public static EmptyStateImageBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.empty_state_image, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
