/*
 * Binds ClockActionTransparentActivity's action layout, icon, title, warning text, progress bar
 * and success image, and routes clicks on three views to the activity. Clicks on the parent view
 * go to onClickOutSidePopUp(), on txt_close to onClickClose() and on txt_try_again to
 * onClickTryAgain(). Each clickable view is kept in a field of this binding so unbind() can detach
 * its listener after nulling the activity's fields. A second unbind() throws.
 */
package au.com.lordaro.torrinix.android.shift.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import au.com.lordaro.torrinix.android.R;
import au.com.lordaro.torrinix.android.view.ColorFilterImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ClockActionTransparentActivity_ViewBinding implements Unbinder {
    private ClockActionTransparentActivity target;

    /**
     * These three views are stored only here, not on the activity; they are kept so their
     * listeners can be cleared.
     */
    private View parentView;
    private View closeView;
    private View tryAgainView;

    public ClockActionTransparentActivity_ViewBinding(final ClockActionTransparentActivity target, View source) {
        this.target = target;

        target.layoutAction = Utils.findRequiredView(source, R.id.layout_action, "field 'layoutAction'");
        target.imgAction = Utils.a(source, R.id.img_action, "field 'imgAction'", ImageView.class);
        target.txtTitleAction = Utils.a(source, R.id.title_action, "field 'txtTitleAction'", TextView.class);
        target.txtWarningMessage = Utils.a(source, R.id.txt_warning, "field 'txtWarningMessage'", TextView.class);
        target.progressBar = Utils.a(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.imgSuccess = Utils.a(source, R.id.img_success, "field 'imgSuccess'", ColorFilterImageView.class);

        // Only a handler is bound to this id, so the description names just the method for a
        // missing-view error.
        parentView = Utils.findRequiredView(source, R.id.parent, "method 'onClickOutSidePopUp'");
        // Each listener is ButterKnife's DebouncingOnClickListener and captures the final target
        // parameter, independent of this.target.
        parentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void a(View view) {
                target.onClickOutSidePopUp();
            }
        });

        closeView = Utils.findRequiredView(source, R.id.txt_close, "method 'onClickClose'");
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void a(View view) {
                target.onClickClose();
            }
        });

        tryAgainView = Utils.findRequiredView(source, R.id.txt_try_again, "method 'onClickTryAgain'");
        tryAgainView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void a(View view) {
                target.onClickTryAgain();
            }
        });
    }

    @Override
    public void unbind() {
        ClockActionTransparentActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutAction = null;
        target.imgAction = null;
        target.txtTitleAction = null;
        target.txtWarningMessage = null;
        target.progressBar = null;
        target.imgSuccess = null;

        // Removing the listeners drops their captured reference to the activity; otherwise the
        // views would keep it alive.
        parentView.setOnClickListener(null);
        parentView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        tryAgainView.setOnClickListener(null);
        tryAgainView = null;
    }

}
