/*
 * Assigns a SelectEmployeeViewHolder's two text views, selection marker and divider from its item
 * view when the binding is built. unbind nulls the same four fields and rejects any second call.
 */
package au.com.lordaro.torrinix.android.view.common;

import android.view.View;
import android.widget.TextView;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class SelectEmployeeViewHolder_ViewBinding implements Unbinder {
  private SelectEmployeeViewHolder target;

  public SelectEmployeeViewHolder_ViewBinding(SelectEmployeeViewHolder target, View source) {
    this.target = target;

    target.business = Utils.findRequiredViewAsType(source, R.id.select_employee_item_name, "field 'business'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.select_employee_item_business, "field 'name'", TextView.class);
    // Plain findRequiredView is used here because the holder keeps these two views as a generic
    // View, so no cast is needed.
    target.imgSelected = Utils.findRequiredView(source, R.id.img_selected, "field 'imgSelected'");
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    SelectEmployeeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target reference first stops the binding from keeping the holder reachable
    // after teardown.
    this.target = null;

    target.business = null;
    target.name = null;
    target.imgSelected = null;
    target.divider = null;
  }
}
