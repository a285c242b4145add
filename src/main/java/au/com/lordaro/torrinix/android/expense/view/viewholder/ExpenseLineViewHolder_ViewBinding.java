/*
 * Attaches the tax, amount and category containers and three dividers of an expense line row to an
 * ExpenseLineViewHolder, and nulls all six in unbind. Every lookup is required, and a second
 * unbind throws IllegalStateException.
 */
package au.com.lordaro.torrinix.android.expense.view.viewholder;

import android.view.View;
import android.widget.FrameLayout;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class ExpenseLineViewHolder_ViewBinding implements Unbinder {
  private ExpenseLineViewHolder target;

  public ExpenseLineViewHolder_ViewBinding(ExpenseLineViewHolder target, View source) {
    this.target = target;

    // The three containers are cast to FrameLayout. A different widget class under any of these
    // ids makes construction throw here instead of failing later.
    target.mLayoutTax = Utils.findRequiredViewAsType(source, R.id.layout_tax, "field 'mLayoutTax'", FrameLayout.class);
    target.mLayoutAmount = Utils.findRequiredViewAsType(source, R.id.layout_amount, "field 'mLayoutAmount'", FrameLayout.class);
    target.mLayoutCategory = Utils.findRequiredViewAsType(source, R.id.layout_category, "field 'mLayoutCategory'", FrameLayout.class);
    // Dividers need only be Views. mDivider comes from divider_full_layout, and the other two come
    // from divider1 and divider2.
    target.mDivider = Utils.findRequiredView(source, R.id.divider_full_layout, "field 'mDivider'");
    target.mDivider1 = Utils.findRequiredView(source, R.id.divider1, "field 'mDivider1'");
    target.mDivider2 = Utils.findRequiredView(source, R.id.divider2, "field 'mDivider2'");
  }

  @Override
  public void unbind() {
    ExpenseLineViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutTax = null;
    target.mLayoutAmount = null;
    target.mLayoutCategory = null;
    target.mDivider = null;
    target.mDivider1 = null;
    target.mDivider2 = null;
  }
}
