/*
 * Binds a note text view and a divider from an item view onto the holder in the constructor, and
 * nulls both on unbind, which throws if called a second time.
 */
package au.com.lordaro.torrinix.android.shift.view.viewholder;

import android.view.View;
import android.widget.TextView;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class ShiftNoteFromAdminViewHolder_ViewBinding implements Unbinder {
    private ShiftNoteFromAdminViewHolder target;

    public ShiftNoteFromAdminViewHolder_ViewBinding(ShiftNoteFromAdminViewHolder target,
                                                    View view) {
        this.target = target;

        target.txtNote = Utils.findRequiredViewAsType(view, R.id.txt_message, "field 'txtNote'", TextView.class);
        // The divider is found without a type cast, so any View under this id is accepted; a
        // missing id still throws.
        target.divider = Utils.findRequiredView(view, R.id.divider, "field 'divider'");
    }

    @Override
    public void unbind() {
        ShiftNoteFromAdminViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtNote = null;
        target.divider = null;
    }
}
