/*
 * Attaches a shift item's background layout, background image, swap label, time and location views
 * to the holder when constructed, and detaches them in unbind.
 */
package au.com.lordaro.torrinix.android.shift.view.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class ShiftViewHolder_ViewBinding implements Unbinder {
    private ShiftViewHolder target;

    public ShiftViewHolder_ViewBinding(ShiftViewHolder target, View view) {
        this.target = target;

        // viewBg comes from the shift_layout id as an untyped View, unlike the other four, whose
        // lookups throw if the found view is not the requested class.
        target.viewBg = Utils.findRequiredView(view, R.id.shift_layout, "field 'viewBg'");
        target.imgBg = Utils.findRequiredViewAsType(view, R.id.img_bg, "field 'imgBg'", ImageView.class);
        target.txtSwap = Utils.findRequiredViewAsType(view, R.id.dash_next_shift_swap, "field 'txtSwap'", TextView.class);
        target.time = Utils.findRequiredViewAsType(view, R.id.shift_times, "field 'time'", TextView.class);
        target.location = Utils.findRequiredViewAsType(view, R.id.shift_location, "field 'location'", TextView.class);
    }

    @Override
    public void unbind() {
        ShiftViewHolder target = this.target;
        // unbind is single use: after the first call target is null and a repeat call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewBg = null;
        target.imgBg = null;
        target.txtSwap = null;
        target.time = null;
        target.location = null;
    }
}
