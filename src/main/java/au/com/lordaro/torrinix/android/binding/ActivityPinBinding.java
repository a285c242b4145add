/*
 * Finds the views of the PIN screen layout once and keeps them in typed final fields, so callers
 * avoid repeated lookups. Callers either use an inflate overload, which ends in bind, or pass an
 * already inflated root straight to bind. bind walks a fixed list of view IDs in order and builds
 * a nested binding for the included success layout. It throws as soon as one ID is not found.
 * After construction the object only hands out references and keeps no other state.
 */
package au.com.lordaro.torrinix.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.lordaro.torrinix.android.R;
import au.com.lordaro.torrinix.android.util.ui.FontTextView;
import au.com.lordaro.torrinix.android.view.ColorFilterImageView;
import au.com.lordaro.torrinix.android.view.Keypad;

/**
 * View Binding class for the activity_pin.xml layout file.
 */
public final class ActivityPinBinding {

    /**
     * The root view of this layout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ColorFilterImageView successImage;
    @NonNull
    public final Keypad keypad;
    /**
     * Nested binding for the included success sub-layout. It is built by PinSuccessBinding.bind
     * from the view found under R.id.layout_success rather than kept as a raw view.
     */
    @NonNull
    public final PinSuccessBinding successLayout;
    @NonNull
    public final LinearLayout parentLayout;
    @NonNull
    public final LinearLayout pin;
    /**
     * The four indicator fields map one to one to pin_indicator_1 through pin_indicator_4 and are
     * assigned in that order by the constructor.
     */
    @NonNull
    public final ImageView pinIndicator1;
    @NonNull
    public final ImageView pinIndicator2;
    @NonNull
    public final ImageView pinIndicator3;
    @NonNull
    public final ImageView pinIndicator4;
    @NonNull
    public final FontTextView txtError;
    @NonNull
    public final FontTextView txtForgottenPin;
    @NonNull
    public final FontTextView txtTitle;

    /**
     * Receives every view bind looked up. bg and pinHeader are accepted but not kept in a field,
     * yet bind still insists that both exist.
     */
    private ActivityPinBinding(@NonNull FrameLayout rootView, @NonNull View bg, @NonNull ColorFilterImageView imgSuccess,
            @NonNull Keypad keypad, @NonNull PinSuccessBinding layoutSuccess, @NonNull LinearLayout parent,
            @NonNull LinearLayout pin, @NonNull LinearLayout pinHeader, @NonNull ImageView pinIndicator1,
            @NonNull ImageView pinIndicator2, @NonNull ImageView pinIndicator3, @NonNull ImageView pinIndicator4,
            @NonNull FontTextView txtError, @NonNull FontTextView txtForgottenPin, @NonNull FontTextView txtTitle) {
        this.rootView = rootView;
        this.successImage = imgSuccess;
        this.keypad = keypad;
        this.successLayout = layoutSuccess;
        this.parentLayout = parent;
        this.pin = pin;
        this.pinIndicator1 = pinIndicator1;
        this.pinIndicator2 = pinIndicator2;
        this.pinIndicator3 = pinIndicator3;
        this.pinIndicator4 = pinIndicator4;
        this.txtError = txtError;
        this.txtForgottenPin = txtForgottenPin;
        this.txtTitle = txtTitle;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static ActivityPinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: when attachToParent is true, parent must be non-null, because it is used
     * directly for addView.
     */
    @NonNull
    public static ActivityPinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach off and attaches by hand afterwards. Passing parent still
        // lets the inflater build layout params for the root, and because the inflater itself does
        // not attach, the returned view is the layout root rather than the parent.
        View view = inflater.inflate(R.layout.activity_pin, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Throws NullPointerException naming the first missing ID in lookup order. If rootView is not
     * a FrameLayout it throws ClassCastException, but only after every lookup has succeeded.
     */
    @NonNull
    public static ActivityPinBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup leave with break while id still holds the ID
        // just searched. Falling out of the block without returning is the only path to the throw
        // below.
        missingId:
        {
            id = R.id.bg;
            View bg = rootView.findViewById(id);
            if (bg == null) {
                break missingId;
            }

            id = R.id.img_success;
            ColorFilterImageView imgSuccess = rootView.findViewById(id);
            if (imgSuccess == null) {
                break missingId;
            }

            id = R.id.keypad;
            Keypad keypad = rootView.findViewById(id);
            if (keypad == null) {
                break missingId;
            }

            id = R.id.layout_success;
            View layoutSuccess = rootView.findViewById(id);
            if (layoutSuccess == null) {
                break missingId;
            }
            // Built right after its root is found, so anything PinSuccessBinding.bind throws
            // surfaces before the later IDs are checked.
            PinSuccessBinding binding_layoutSuccess = PinSuccessBinding.bind(layoutSuccess);

            id = R.id.parent;
            LinearLayout parent = rootView.findViewById(id);
            if (parent == null) {
                break missingId;
            }

            id = R.id.pin;
            LinearLayout pin = rootView.findViewById(id);
            if (pin == null) {
                break missingId;
            }

            id = R.id.pin_header;
            LinearLayout pinHeader = rootView.findViewById(id);
            if (pinHeader == null) {
                break missingId;
            }

            id = R.id.pin_indicator_1;
            ImageView pinIndicator1 = rootView.findViewById(id);
            if (pinIndicator1 == null) {
                break missingId;
            }

            id = R.id.pin_indicator_2;
            ImageView pinIndicator2 = rootView.findViewById(id);
            if (pinIndicator2 == null) {
                break missingId;
            }

            id = R.id.pin_indicator_3;
            ImageView pinIndicator3 = rootView.findViewById(id);
            if (pinIndicator3 == null) {
                break missingId;
            }

            id = R.id.pin_indicator_4;
            ImageView pinIndicator4 = rootView.findViewById(id);
            if (pinIndicator4 == null) {
                break missingId;
            }

            id = R.id.txt_error;
            FontTextView txtError = rootView.findViewById(id);
            if (txtError == null) {
                break missingId;
            }

            id = R.id.txt_forgotten_pin;
            FontTextView txtForgottenPin = rootView.findViewById(id);
            if (txtForgottenPin == null) {
                break missingId;
            }

            id = R.id.txt_title;
            FontTextView txtTitle = rootView.findViewById(id);
            if (txtTitle == null) {
                break missingId;
            }

            return new ActivityPinBinding((FrameLayout) rootView, bg, imgSuccess, keypad, binding_layoutSuccess, parent,
                    pin, pinHeader, pinIndicator1, pinIndicator2, pinIndicator3, pinIndicator4, txtError,
                    txtForgottenPin, txtTitle);
        }
        // Example: if bg and img_success exist but keypad does not, id equals R.id.keypad at the
        // break, and the message carries that ID's full name from getResourceName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
