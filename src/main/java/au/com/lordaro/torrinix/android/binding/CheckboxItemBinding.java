/*
 * Binds a checkbox row. bind finds the checkbox, the included divider and the txtValue text view
 * under the given view, and wraps the divider in a DividerBinding2. It throws a
 * NullPointerException naming the first id it cannot find.
 */
package au.com.lordaro.torrinix.android.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import au.com.lordaro.torrinix.android.R;

public final class CheckboxItemBinding {
    public final AppCompatCheckBox checkbox;

    /**
     * Included views
     */
    public final DividerBinding2 divider;

    public final TextView value;

    private CheckboxItemBinding(LinearLayout root, AppCompatCheckBox checkbox,
            DividerBinding2 divider, TextView value) {
        this.checkbox = checkbox;
        this.divider = divider;
        this.value = value;
    }

    /**
     * The given view must be a LinearLayout, as the final cast requires. There is no inflate here,
     * so the caller supplies a row that is already inflated.
     */
    public static CheckboxItemBinding bind(View root) {
        View divider__including;
        int id;
        String missingId;
        id = R.id.checkbox;
        AppCompatCheckBox checkbox = (AppCompatCheckBox) root.findViewById(id);
        if (checkbox == null) {
            missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // move included views to variables
        divider__including = root.findViewById(R.id.divider);
        // The include is checked for null before DividerBinding2.bind is called, so a missing
        // divider is reported with its resource name here rather than by that method's own null
        // check.
        if (divider__including == null) {
            missingId = root.getResources().getResourceName(R.id.divider);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        DividerBinding2 divider = DividerBinding2.bind(divider__including);

        id = R.id.txtValue;
        TextView value = (TextView) root.findViewById(id);
        if (value == null) {
            missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        return new CheckboxItemBinding((LinearLayout) root, checkbox, divider, value);
    }
}
