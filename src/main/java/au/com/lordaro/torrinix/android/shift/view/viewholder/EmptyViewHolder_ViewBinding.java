/*
 * Binds EmptyViewHolder's txt text view and divider from its root view and clears both in
 * unbind().
 */
package au.com.lordaro.torrinix.android.shift.view.viewholder;

import android.view.View;
import android.widget.TextView;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class EmptyViewHolder_ViewBinding implements Unbinder {
    private EmptyViewHolder target;

    public EmptyViewHolder_ViewBinding(EmptyViewHolder target, View source) {
        this.target = target;

        // txt must exist and be a TextView; the divider only has to exist.
        target.txt = Utils.findRequiredViewAsType(source, R.id.txt, "field 'txt'", TextView.class);
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    }

    @Override
    public void unbind() {
        EmptyViewHolder target = this.target;
        // Bindings can be cleared only once; the next call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txt = null;
        target.divider = null;
    }
}
