/*
 * Binds the one text view of an EmptyStateView by id empty_state_text using ButterKnife's
 * Utils.findRequiredViewAsType, which throws if the view is absent or not a TextView. unbind nulls
 * that field and throws if run twice.
 */
package au.com.lordaro.torrinix.android.util.ui;

import android.view.View;
import android.widget.TextView;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class EmptyStateView_ViewBinding implements Unbinder {

    private EmptyStateView target;

    public EmptyStateView_ViewBinding(EmptyStateView target, View source) {
        this.target = target;
        target.text = Utils.findRequiredViewAsType(source, R.id.empty_state_text, "field 'text'", TextView.class);
    }

    @Override
    public void unbind() {
        EmptyStateView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.text = null;
    }
}
