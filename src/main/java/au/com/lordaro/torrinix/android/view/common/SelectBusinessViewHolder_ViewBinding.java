/*
 * Finds two text views, a selection marker and a divider inside a SelectBusinessViewHolder's item
 * view and assigns them to the holder's fields. unbind clears those four fields again and may run
 * only once for each binding.
 */
package au.com.lordaro.torrinix.android.view.common;

import android.view.View;
import android.widget.TextView;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class SelectBusinessViewHolder_ViewBinding implements Unbinder {
  private SelectBusinessViewHolder target;

  public SelectBusinessViewHolder_ViewBinding(SelectBusinessViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from the source view or has the wrong
    // type, so a bound holder never holds a null view.
    target.business = Utils.findRequiredViewAsType(source, R.id.select_employee_item_name, "field 'business'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.select_employee_item_business, "field 'name'", TextView.class);
    target.imgSelected = Utils.findRequiredView(source, R.id.img_selected, "field 'imgSelected'");
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    SelectBusinessViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind call fails at the guard above.
    this.target = null;

    target.business = null;
    target.name = null;
    target.imgSelected = null;
    target.divider = null;
  }
}
