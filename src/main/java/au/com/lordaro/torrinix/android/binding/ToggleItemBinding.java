/*
 * Binds a LinearLayout row holding an AppCompatToggleButton at toggle and a TextView at txtTitle,
 * checked in that order. The first missing id is named in a NullPointerException, and a root that
 * is not a LinearLayout fails the final cast.
 */
package au.com.lordaro.torrinix.android.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatToggleButton;

import au.com.lordaro.torrinix.android.R;

public final class ToggleItemBinding {
    public final AppCompatToggleButton toggle;

    public final TextView txtTitle;

    private ToggleItemBinding(LinearLayout rootView, AppCompatToggleButton toggle,
            TextView txtTitle) {
        this.toggle = toggle;
        this.txtTitle = txtTitle;
    }

    /**
     * There is no inflate here, so the caller passes an existing row view. If both ids are
     * missing, only toggle is reported.
     */
    public static ToggleItemBinding bind(View root) {
        int id;
        String missingId;
        id = R.id.toggle;
        AppCompatToggleButton toggle = (AppCompatToggleButton) root.findViewById(id);
        if (toggle == null) {
            missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.txtTitle;
        TextView txtTitle = (TextView) root.findViewById(id);
        if (txtTitle == null) {
            missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        return new ToggleItemBinding((LinearLayout) root, toggle, txtTitle);
    }
}
