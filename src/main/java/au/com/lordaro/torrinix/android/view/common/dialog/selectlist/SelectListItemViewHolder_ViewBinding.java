/*
 * Binds a SelectListItemViewHolder's name text and tick marker from the row view, and clears both
 * on unbind. Calling unbind twice throws.
 */
package au.com.lordaro.torrinix.android.view.common.dialog.selectlist;

import android.view.View;
import android.widget.TextView;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class SelectListItemViewHolder_ViewBinding implements Unbinder {
  private SelectListItemViewHolder target;

  public SelectListItemViewHolder_ViewBinding(SelectListItemViewHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.selectable_item_name, "field 'name'", TextView.class);
    // The tick is kept as a plain View, so any view type with this id can serve as the marker.
    target.tick = Utils.findRequiredView(source, R.id.selectable_item_tick, "field 'tick'");
  }

  @Override
  public void unbind() {
    SelectListItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target here is what makes the guard above fire on any repeat call.
    this.target = null;

    target.name = null;
    target.tick = null;
  }
}
