/*
 * Fills the holder's profile image, title, subtitle, note text and divider fields from a single
 * item view at construction, and releases them in unbind. Binding and unbinding mirror each other
 * field by field, so a field added to one needs a matching line in the other.
 */
package au.com.lordaro.torrinix.android.shift.view.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class ShiftNoteViewHolder_ViewBinding implements Unbinder {
    private ShiftNoteViewHolder target;

    public ShiftNoteViewHolder_ViewBinding(ShiftNoteViewHolder target, View view) {
        this.target = target;

        // The lookup throws if img_profile is missing or the view found is not an ImageView,
        // naming field 'img' in the message.
        target.img = Utils.findRequiredViewAsType(view, R.id.img_profile, "field 'img'", ImageView.class);
        target.txtTitle = Utils.findRequiredViewAsType(view, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.txtSubTitle = Utils.findRequiredViewAsType(view, R.id.txt_sub_title, "field 'txtSubTitle'", TextView.class);
        target.txtNote = Utils.findRequiredViewAsType(view, R.id.txt_message, "field 'txtNote'", TextView.class);
        target.divider = Utils.findRequiredView(view, R.id.divider, "field 'divider'");
    }

    @Override
    public void unbind() {
        ShiftNoteViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img = null;
        target.txtTitle = null;
        target.txtSubTitle = null;
        target.txtNote = null;
        target.divider = null;
    }
}
