/*
 * Binds the single text view txt of a UserGroupViewHolder from its item view. unbind nulls the
 * holder reference first and then the field, so a second unbind throws IllegalStateException.
 */
package au.com.lordaro.torrinix.android.user.view.viewholder;

import android.view.View;
import android.widget.TextView;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.a.b_2;

public final class UserGroupViewHolder_ViewBinding implements Unbinder {

    private UserGroupViewHolder target;

    public UserGroupViewHolder_ViewBinding(UserGroupViewHolder target, View source) {
        this.target = target;
        target.txt = b_2.a(source, R.id.txt, "field 'txt'", TextView.class);
    }

    @Override
    public void unbind() {
        UserGroupViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txt = null;
    }

}
