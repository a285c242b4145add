/*
 * Gives a KeyValueViewHolder a wrapper view and an inner content view from the row view, and nulls
 * both on unbind. A repeated unbind throws.
 */
package au.com.lordaro.torrinix.android.view.recycleview;

import android.view.View;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class KeyValueViewHolder_ViewBinding implements Unbinder {
  private KeyValueViewHolder target;

  public KeyValueViewHolder_ViewBinding(KeyValueViewHolder target, View source) {
    this.target = target;

    target.viewWrapper = Utils.findRequiredView(source, R.id.view_wrapper, "field 'viewWrapper'");
    // Both views are generic View, so the layout can use any widget type for them.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  public void unbind() {
    KeyValueViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a second unbind fail at the guard.
    this.target = null;

    target.viewWrapper = null;
    target.view = null;
  }
}
