/*
 * Resolves six TextViews for a super account row (title, product code, member number, pay-into
 * type, amount title and amount) plus an amount divider and amount layout from an item view. The
 * TextViews go straight onto the holder's fields at construction, the divider and layout are
 * combined into amountViews, and unbind nulls all seven fields once, throwing on a second call.
 */
package au.com.lordaro.torrinix.android.superfunds.view.item.viewholder;

import android.view.View;
import android.widget.TextView;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class SuperDetailsViewHolder_ViewBinding implements Unbinder {
  private SuperDetailsViewHolder target;

  public SuperDetailsViewHolder_ViewBinding(SuperDetailsViewHolder target, View view) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(view, R.id.super_account_title, "field 'title'", TextView.class);
    target.productCode = Utils.findRequiredViewAsType(view, R.id.super_account_product_code, "field 'productCode'", TextView.class);
    target.memberNumber = Utils.findRequiredViewAsType(view, R.id.super_account_member_number, "field 'memberNumber'", TextView.class);
    target.payIntoType = Utils.findRequiredViewAsType(view, R.id.super_account_pay_into_type, "field 'payIntoType'", TextView.class);
    target.amountTitle = Utils.findRequiredViewAsType(view, R.id.super_account_amount_title, "field 'amountTitle'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(view, R.id.super_account_amount, "field 'amount'", TextView.class);
    // Both required lookups run before Utils.a is called, divider first, so a missing divider or
    // layout id throws here; the holder keeps only the result in amountViews.
    target.amountViews = Utils.a(
        Utils.findRequiredView(view, R.id.super_account_amount_divider, "field 'amountViews'"),
        Utils.findRequiredView(view, R.id.super_account_amount_layout, "field 'amountViews'"));
  }

  @Override
  public void unbind() {
    SuperDetailsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.productCode = null;
    target.memberNumber = null;
    target.payIntoType = null;
    target.amountTitle = null;
    target.amount = null;
    // Only amountViews is cleared; the divider and layout it was built from have no fields of
    // their own to reset.
    target.amountViews = null;
  }
}
