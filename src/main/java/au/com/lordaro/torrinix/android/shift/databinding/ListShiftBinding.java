/*
 * Binds one list_shift row by looking up its five child views once in bind, so callers reach them
 * as final fields instead of repeated findViewById calls. The constructor is private, so bind is
 * the only way in, and it fails fast if any of the five views is absent.
 */
package au.com.lordaro.torrinix.android.shift.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.lordaro.torrinix.android.R;

/**
 * View binding of list_shift: one shift row (times, location, swap label, icon).
 */
public final class ListShiftBinding {
    private final View root;

    public final TextView shiftTimes;

    public final TextView shiftLocation;

    public final TextView dashNextShiftSwap;

    public final ImageView imgBg;

    public final View layoutContent;

    private ListShiftBinding(View root, TextView shiftTimes, TextView shiftLocation, TextView dashNextShiftSwap,
                             ImageView imgBg, View layoutContent) {
        this.root = root;
        this.shiftTimes = shiftTimes;
        this.shiftLocation = shiftLocation;
        this.dashNextShiftSwap = dashNextShiftSwap;
        this.imgBg = imgBg;
        this.layoutContent = layoutContent;
    }

    /**
     * Argument order must match the constructor's parameter order, since each required call is
     * typed only by the parameter it lands in.
     */
    public static ListShiftBinding bind(View root) {
        return new ListShiftBinding(root,
                required(root, R.id.shift_times),
                required(root, R.id.shift_location),
                required(root, R.id.dash_next_shift_swap),
                required(root, R.id.img_bg),
                required(root, R.id.layout_content));
    }

    /**
     * T is erased inside this method, so a view of the wrong type is caught by the cast the
     * compiler inserts in bind, as a ClassCastException there.
     */
    private static <T extends View> T required(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            // getResourceName gives the package:type/name form of the id for the message, so the
            // exception names the missing view instead of a bare number.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }

    public View getRoot() {
        return root;
    }
}
