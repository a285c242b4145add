/*
 * Binds the divider of a LoadingViewHolder at construction and nulls it in unbind, which throws
 * IllegalStateException on a second call.
 */
package au.com.lordaro.torrinix.android.expense.view.viewholder;

import android.view.View;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class LoadingViewHolder_ViewBinding implements Unbinder {
  private LoadingViewHolder target;

  public LoadingViewHolder_ViewBinding(LoadingViewHolder target, View source) {
    this.target = target;

    // The lookup is untyped, so any view under R.id.divider satisfies it.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    LoadingViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.divider = null;
  }
}
