/*
 * Binds a layout with an outlined text field, its inner edit text and an end image under a
 * FrameLayout root. Only bind is offered. It finds imgEnd, outlinedTextField and txtInputEdt in
 * that order and either returns the binding or throws naming the first missing ID.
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
 * View Binding class for a layout with an outlined text field and an end image.
 */
public final class OutlinedTextFieldBinding {

    @NonNull
    public final ColorFilterImageView imgEnd;
    @NonNull
    public final TextInputLayout outlinedTextField;
    @NonNull
    public final TextInputEditText txtInputEdt;

    /**
     * The root is checked by the cast in bind but not stored, so the binding gives access only to
     * the three child views.
     */
    private OutlinedTextFieldBinding(@NonNull FrameLayout rootView, @NonNull ColorFilterImageView imgEnd,
            @NonNull TextInputLayout outlinedTextField, @NonNull TextInputEditText txtInputEdt) {
        this.imgEnd = imgEnd;
        this.outlinedTextField = outlinedTextField;
        this.txtInputEdt = txtInputEdt;
    }

    @NonNull
    public static OutlinedTextFieldBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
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

            // The FrameLayout cast is the last step, after all three lookups.
            return new OutlinedTextFieldBinding((FrameLayout) rootView, imgEnd, outlinedTextField, txtInputEdt);
        }
        // Example: a root lacking outlinedTextField leaves id at R.id.outlinedTextField, and
        // txtInputEdt is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
