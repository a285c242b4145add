/*
 * Binds a searchable selection row: the constructor finds the item name text, tick image and
 * divider in source and stores them on the holder, and unbind nulls them. The name and tick
 * lookups also check the view's type, while divider is accepted as any View.
 */
package au.com.lordaro.torrinix.android.picker.view.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class SearchSelectViewHolder_ViewBinding implements Unbinder {
  private SearchSelectViewHolder target;

  public SearchSelectViewHolder_ViewBinding(SearchSelectViewHolder target, View source) {
    this.target = target;

    target.txtKey = Utils.findRequiredViewAsType(source, R.id.selectable_item_name, "field 'txtKey'", TextView.class);
    target.imgTick = Utils.findRequiredViewAsType(source, R.id.selectable_item_tick, "field 'imgTick'", ImageView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    SearchSelectViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtKey = null;
    target.imgTick = null;
    target.divider = null;
  }
}
