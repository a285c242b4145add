/*
 * Connects three value views, their three wrappers and three dividers of a triple key-value row to
 * a TripleKeyValueViewHolder, and releases them all in unbind. Every field is looked up with
 * findRequiredView as a plain View, so no widget type is checked here.
 */
package au.com.lordaro.torrinix.android.view.recycleview;

import android.view.View;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class TripleKeyValueViewHolder_ViewBinding implements Unbinder {
    private TripleKeyValueViewHolder target;

    public TripleKeyValueViewHolder_ViewBinding(TripleKeyValueViewHolder target, View source) {
        this.target = target;

        target.mView1 = Utils.findRequiredView(source, R.id.view_1, "field 'mView1'");
        target.mView1Wrapper = Utils.findRequiredView(source, R.id.view_1_wrapper, "field 'mView1Wrapper'");
        target.mView2 = Utils.findRequiredView(source, R.id.view_2, "field 'mView2'");
        target.mView2Wrapper = Utils.findRequiredView(source, R.id.view_2_wrapper, "field 'mView2Wrapper'");
        target.mView3 = Utils.findRequiredView(source, R.id.view_3, "field 'mView3'");
        target.mView3Wrapper = Utils.findRequiredView(source, R.id.view_3_wrapper, "field 'mView3Wrapper'");
        // mDivider takes the view with id divider_double_layout, while mDivider1 and mDivider2
        // take divider1 and divider2.
        target.mDivider = Utils.findRequiredView(source, R.id.divider_double_layout, "field 'mDivider'");
        target.mDivider1 = Utils.findRequiredView(source, R.id.divider1, "field 'mDivider1'");
        target.mDivider2 = Utils.findRequiredView(source, R.id.divider2, "field 'mDivider2'");
    }

    /**
     * Can succeed only once: target is nulled first, so a second call throws
     * IllegalStateException; all nine fields are cleared so the holder drops every view reference.
     */
    @Override
    public void unbind() {
        TripleKeyValueViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mView1 = null;
        target.mView1Wrapper = null;
        target.mView2 = null;
        target.mView2Wrapper = null;
        target.mView3 = null;
        target.mView3Wrapper = null;
        target.mDivider = null;
        target.mDivider1 = null;
        target.mDivider2 = null;
    }
}
