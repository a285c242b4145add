/*
 * Binds ClockTabViewHolder's info and notes layouts, the note-count text and the divider from the
 * root view, and clears all four in unbind().
 */
package au.com.lordaro.torrinix.android.shift.view.viewholder;

import android.view.View;
import android.widget.TextView;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class ClockTabViewHolder_ViewBinding implements Unbinder {
    private ClockTabViewHolder target;

    public ClockTabViewHolder_ViewBinding(ClockTabViewHolder target, View source) {
        this.target = target;

        // The two layouts and the divider are bound as plain Views; only txt_note_count is cast,
        // to TextView.
        target.layoutInfo = Utils.findRequiredView(source, R.id.layout_info, "field 'layoutInfo'");
        target.layoutNotes = Utils.findRequiredView(source, R.id.layout_notes, "field 'layoutNotes'");
        // The field name txtCount differs from the id txt_note_count; the description uses the
        // field name.
        target.txtCount = Utils.findRequiredViewAsType(source, R.id.txt_note_count, "field 'txtCount'", TextView.class);
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    }

    @Override
    public void unbind() {
        ClockTabViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutInfo = null;
        target.layoutNotes = null;
        target.txtCount = null;
        target.divider = null;
    }
}
