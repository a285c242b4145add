/*
 * Binds the two text lines and the selection image of a SelectUserViewHolder from its item view,
 * and unbind clears them along with the stored holder.
 */
package au.com.lordaro.torrinix.android.user.view.viewholder;

import android.view.View;
import android.widget.TextView;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.a.b_2;

public final class SelectUserViewHolder_ViewBinding implements Unbinder {

    private SelectUserViewHolder target;

    public SelectUserViewHolder_ViewBinding(SelectUserViewHolder target, View source) {
        this.target = target;
        target.txtLine1 = b_2.a(source, R.id.select_employee_item_name, "field 'txtLine1'", TextView.class);
        target.txtLine2 = b_2.a(source, R.id.select_employee_item_business, "field 'txtLine2'", TextView.class);
        // imgSelected is looked up without a class argument, unlike the two text views above.
        target.imgSelected = b_2.a(source, R.id.img_selected, "field 'imgSelected'");
    }

    @Override
    public void unbind() {
        SelectUserViewHolder target = this.target;
        // A repeated unbind finds the holder already cleared and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtLine1 = null;
        target.txtLine2 = null;
        target.imgSelected = null;
    }

}
