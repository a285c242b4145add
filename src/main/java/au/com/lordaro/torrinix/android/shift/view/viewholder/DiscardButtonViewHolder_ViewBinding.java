/*
 * Binds DiscardButtonViewHolder's btn and divider as plain Views and txt as a TextView, and nulls
 * all three in unbind().
 */
package au.com.lordaro.torrinix.android.shift.view.viewholder;

import android.view.View;
import android.widget.TextView;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class DiscardButtonViewHolder_ViewBinding implements Unbinder {
    private DiscardButtonViewHolder target;

    public DiscardButtonViewHolder_ViewBinding(DiscardButtonViewHolder target, View source) {
        this.target = target;

        // btn is required but not cast, so a view of any View class under that id is accepted.
        target.btn = Utils.findRequiredView(source, R.id.btn, "field 'btn'");
        target.txt = Utils.findRequiredViewAsType(source, R.id.txt, "field 'txt'", TextView.class);
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    }

    @Override
    public void unbind() {
        DiscardButtonViewHolder target = this.target;
        // A second unbind() call throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btn = null;
        target.txt = null;
        target.divider = null;
    }
}
