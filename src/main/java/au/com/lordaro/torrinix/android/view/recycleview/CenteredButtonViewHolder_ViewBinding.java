/*
 * Assigns the title, icon and divider of a CenteredButtonViewHolder, or of any subclass of it,
 * from the row view. unbind clears them once.
 */
package au.com.lordaro.torrinix.android.view.recycleview;

import android.view.View;
import android.widget.ImageView;

import au.com.lordaro.torrinix.android.R;
import au.com.lordaro.torrinix.android.util.ui.FontTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Generic and non-final so that a binding for a subclass holder can extend it and keep these three
 * lookups.
 */
public class CenteredButtonViewHolder_ViewBinding<T extends CenteredButtonViewHolder> implements Unbinder {
  protected T target;

  public CenteredButtonViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The title must be a FontTextView, not just any TextView, or this lookup throws.
    target.mTxt = Utils.findRequiredViewAsType(source, R.id.txt, "field 'mTxt'", FontTextView.class);
    target.mImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg'", ImageView.class);
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any repeated unbind throws.
    this.target = null;

    target.mTxt = null;
    target.mImg = null;
    target.mDivider = null;
  }
}
