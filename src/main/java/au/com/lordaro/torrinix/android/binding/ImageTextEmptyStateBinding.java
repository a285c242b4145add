/*
 * Binds an empty-state layout with an image and a text view under a ConstraintLayout root. The one
 * inflate overload creates the view detached, optionally adds it to a parent and hands it to bind.
 * bind finds img and txt or throws naming the one that is missing.
 */
package au.com.lordaro.torrinix.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import au.com.lordaro.torrinix.android.R;
import au.com.lordaro.torrinix.android.util.ui.FontTextView;

/**
 * View Binding class for the image_text_empty_state.xml layout file.
 */
public final class ImageTextEmptyStateBinding {

    @NonNull
    public final ImageView image;
    @NonNull
    public final FontTextView text;

    /**
     * Only the image and text are kept. The root arrives twice, as rootView and rootLayout, but
     * neither is stored.
     */
    private ImageTextEmptyStateBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView img, @NonNull ConstraintLayout rootLayout, @NonNull FontTextView txt) {
        this.image = img;
        this.text = txt;
    }

    @NonNull
    public static ImageTextEmptyStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.image_text_empty_state, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ImageTextEmptyStateBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.img;
            ImageView img = rootView.findViewById(id);
            if (img == null) {
                break missingId;
            }

            // The cast sits between the two lookups, so a root that is not a ConstraintLayout
            // throws ClassCastException after img is found but before txt is checked.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.txt;
            FontTextView txt = rootView.findViewById(id);
            if (txt == null) {
                break missingId;
            }

            return new ImageTextEmptyStateBinding((ConstraintLayout) rootView, img, rootLayout, txt);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
