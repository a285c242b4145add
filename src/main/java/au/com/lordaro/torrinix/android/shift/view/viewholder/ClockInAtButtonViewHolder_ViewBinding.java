/*
 * Binds ClockInAtButtonViewHolder's divider plus two text views, txt and txt_info, from the item's
 * root view; unbind() nulls all three.
 */
package au.com.lordaro.torrinix.android.shift.view.viewholder;

import android.view.View;
import android.widget.TextView;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class ClockInAtButtonViewHolder_ViewBinding implements Unbinder {
    private ClockInAtButtonViewHolder target;

    public ClockInAtButtonViewHolder_ViewBinding(ClockInAtButtonViewHolder target, View source) {
        this.target = target;

        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
        // findRequiredViewAsType both requires the id and casts the view to TextView, so a missing
        // id or a view of another type fails here at bind time.
        target.txt = Utils.findRequiredViewAsType(source, R.id.txt, "field 'txt'", TextView.class);
        target.txtInfo = Utils.findRequiredViewAsType(source, R.id.txt_info, "field 'txtInfo'", TextView.class);
    }

    @Override
    public void unbind() {
        ClockInAtButtonViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.divider = null;
        target.txt = null;
        target.txtInfo = null;
    }
}
