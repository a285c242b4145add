/*
 * Binds pin_success's root FrameLayout to its two child views by id. bind looks them up in order,
 * background then content, and on the first one missing throws NullPointerException with that
 * view's resource name; the labelled block carries the failing id out to the throw.
 */
package au.com.lordaro.torrinix.android.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import au.com.lordaro.torrinix.android.R;

/**
 * View Binding class for the pin_success.xml layout file, included in activity_pin as
 * layout_success: a background that fades in and the content that slides over it.
 */
public final class PinSuccessBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final View successBackground;

    @NonNull
    public final View successContent;

    private PinSuccessBinding(@NonNull FrameLayout rootView, @NonNull View successBackground,
            @NonNull View successContent) {
        this.rootView = rootView;
        this.successBackground = successBackground;
        this.successContent = successContent;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PinSuccessBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The id is set before each lookup, so a break leaves it naming the view not found: a
            // present background with an absent content reports success_content.
            id = R.id.success_background;
            View successBackground = rootView.findViewById(id);
            if (successBackground == null) {
                break missingId;
            }

            id = R.id.success_content;
            View successContent = rootView.findViewById(id);
            if (successContent == null) {
                break missingId;
            }

            // The cast comes only after both views are found, so a wrong root type shows up as
            // ClassCastException, not as the missing-view error.
            return new PinSuccessBinding((FrameLayout) rootView, successBackground, successContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
