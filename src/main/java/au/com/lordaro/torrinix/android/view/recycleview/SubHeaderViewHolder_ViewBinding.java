/*
 * Connects the TextView with id txt to the txtKey field of a SubHeaderViewHolder through Utils.a,
 * and clears it again in unbind.
 */
package au.com.lordaro.torrinix.android.view.recycleview;

import android.view.View;
import android.widget.TextView;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class SubHeaderViewHolder_ViewBinding implements Unbinder {
    private SubHeaderViewHolder target;

    public SubHeaderViewHolder_ViewBinding(SubHeaderViewHolder target, View source) {
        this.target = target;

        target.txtKey = Utils.a(source, R.id.txt, "field 'txtKey'", TextView.class);
    }

    /**
     * Clears target before the field, so a repeated call throws IllegalStateException instead of
     * silently passing.
     */
    @Override
    public void unbind() {
        SubHeaderViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtKey = null;
    }
}
