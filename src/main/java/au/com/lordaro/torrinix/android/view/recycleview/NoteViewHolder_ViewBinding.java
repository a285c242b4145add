/*
 * Connects views from a row layout to the fields of a NoteViewHolder when constructed, and
 * releases them in unbind. txtKey and edtValue are looked up through Utils.a with their widget
 * classes, and divider through findRequiredView.
 */
package au.com.lordaro.torrinix.android.view.recycleview;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class NoteViewHolder_ViewBinding implements Unbinder {
    private NoteViewHolder target;

    public NoteViewHolder_ViewBinding(NoteViewHolder target, View source) {
        this.target = target;

        target.txtKey = Utils.a(source, R.id.txt_key, "field 'txtKey'", TextView.class);
        target.edtValue = Utils.a(source, R.id.edt_value, "field 'edtValue'", EditText.class);
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    }

    /**
     * Can succeed only once, because target is cleared first and a repeated call throws
     * IllegalStateException; nulling the fields drops the holder's view references.
     */
    @Override
    public void unbind() {
        NoteViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtKey = null;
        target.edtValue = null;
        target.divider = null;
    }
}
