/*
 * Sets the EmptyImageStateViewHolder's emptyImgView, typed as EmptyImageStateView, from the
 * emptyStateView id in the source view, and unbind clears it. A second unbind throws, since the
 * first call nulls the stored target that the check at its start tests.
 */
package au.com.lordaro.torrinix.android.leave.view.viewholder;

import android.view.View;

import au.com.lordaro.torrinix.android.R;
import au.com.lordaro.torrinix.android.util.ui.EmptyImageStateView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class EmptyImageStateViewHolder_ViewBinding implements Unbinder {
  private EmptyImageStateViewHolder target;

  public EmptyImageStateViewHolder_ViewBinding(EmptyImageStateViewHolder target, View source) {
    this.target = target;
    target.emptyImgView = Utils.a(source, R.id.emptyStateView, "field 'emptyImgView'", EmptyImageStateView.class);
  }

  public void unbind() {
    EmptyImageStateViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.emptyImgView = null;
  }
}
