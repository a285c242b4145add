/*
 * Binds a layout with an outlined text field, its edit text, an end image and a frame with ID
 * frameCaptureClickEvent, rooted in a FrameLayout. Only bind is provided, so callers pass a view
 * already inflated elsewhere. It casts the root first, then looks up four IDs in order and throws
 * naming the first missing one.
 */
package au.com.lordaro.torrinix.android.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import au.com.lordaro.torrinix.android.R;
import au.com.lordaro.torrinix.android.view.ColorFilterImageView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View Binding class for a layout with an outlined text field whose clicks are captured by an overlay frame.
 */
public final class CaptureTextFieldBinding {

    /**
     * This is the view found under R.id.frameCaptureClickEvent. The root is not stored, so these
     * four fields are the only references the binding holds.
     */
    @NonNull
    public final FrameLayout captureClickLayout;
    @NonNull
    public final ColorFilterImageView imgEnd;
    @NonNull
    public final TextInputLayout outlinedTextField;
    @NonNull
    public final TextInputEditText txtInputEdt;

    private CaptureTextFieldBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameLayout,
            @NonNull FrameLayout captureClickLayout, @NonNull ColorFilterImageView imgEnd,
            @NonNull TextInputLayout outlinedTextField, @NonNull TextInputEditText txtInputEdt) {
        this.captureClickLayout = captureClickLayout;
        this.imgEnd = imgEnd;
        this.outlinedTextField = outlinedTextField;
        this.txtInputEdt = txtInputEdt;
    }

    @NonNull
    public static CaptureTextFieldBinding bind(@NonNull View rootView) {
        // This cast runs before any lookup, so a root that is not a FrameLayout fails with
        // ClassCastException before any missing ID can be reported.
        FrameLayout frameLayout = (FrameLayout) rootView;

        int id;
        missingId:
        {
            id = R.id.frameCaptureClickEvent;
            FrameLayout captureClickLayout = rootView.findViewById(id);
            if (captureClickLayout == null) {
                break missingId;
            }

            id = R.id.imgEnd;
            ColorFilterImageView imgEnd = rootView.findViewById(id);
            if (imgEnd == null) {
                break missingId;
            }

            id = R.id.outlinedTextField;
            TextInputLayout outlinedTextField = rootView.findViewById(id);
            if (outlinedTextField == null) {
                break missingId;
            }

            id = R.id.txtInputEdt;
            TextInputEditText txtInputEdt = rootView.findViewById(id);
            if (txtInputEdt == null) {
                break missingId;
            }

            // rootView is cast again here and passed alongside frameLayout; both refer to the same
            // object.
            return new CaptureTextFieldBinding((FrameLayout) rootView, frameLayout, captureClickLayout, imgEnd,
                    outlinedTextField, txtInputEdt);
        }
        // Example: with every view but txtInputEdt present, id is R.id.txtInputEdt at the break
        // and its resource name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
