/*
 * Binds the divider and the txt text view of ClockInButtonViewHolder, and clears both in unbind().
 */
package au.com.lordaro.torrinix.android.shift.view.viewholder;

import android.view.View;
import android.widget.TextView;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class ClockInButtonViewHolder_ViewBinding implements Unbinder {
    private ClockInButtonViewHolder target;

    public ClockInButtonViewHolder_ViewBinding(ClockInButtonViewHolder target, View source) {
        this.target = target;

        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
        // Unlike the divider lookup, this one also casts to TextView, so a view of a different
        // class under txt fails at construction.
        target.txt = Utils.findRequiredViewAsType(source, R.id.txt, "field 'txt'", TextView.class);
    }

    @Override
    public void unbind() {
        ClockInButtonViewHolder target = this.target;
        // Throws once the bindings are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.divider = null;
        target.txt = null;
    }
}
