/*
 * Binds ClockedInViewHolder's key, value and time text views and its divider, all required, and
 * releases them in unbind().
 */
package au.com.lordaro.torrinix.android.shift.view.viewholder;

import android.view.View;
import android.widget.TextView;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class ClockedInViewHolder_ViewBinding implements Unbinder {
    private ClockedInViewHolder target;

    public ClockedInViewHolder_ViewBinding(ClockedInViewHolder target, View source) {
        this.target = target;

        // A missing id or a view that is not a TextView throws here, so the holder cannot be
        // constructed with only some of its views bound.
        target.txtKey = Utils.findRequiredViewAsType(source, R.id.txt_key, "field 'txtKey'", TextView.class);
        target.txtValue = Utils.findRequiredViewAsType(source, R.id.txt_value, "field 'txtValue'", TextView.class);
        target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    }

    @Override
    public void unbind() {
        ClockedInViewHolder target = this.target;
        // Throws IllegalStateException if this binding was already unbound.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtKey = null;
        target.txtValue = null;
        target.txtTime = null;
        target.divider = null;
    }
}
