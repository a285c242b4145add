/*
 * Binds the bank-account row widgets of a BankDetailsViewHolder to views found by id under a given
 * root view, and releases them later. The constructor must run first: it stores the holder and
 * fills each field, and it fails if a view is missing or has the wrong type. unbind then clears
 * the same fields and can succeed only once for each binding.
 */
package au.com.lordaro.torrinix.android.bankdetails.view.item.viewholder;

import android.view.View;
import android.widget.TextView;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class BankDetailsViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets this to null, which is how a second unbind call is detected.
   */
  private BankDetailsViewHolder target;

  /**
   * Each lookup searches source for its id. The quoted text names the field in the exception
   * Butter Knife throws when the view is absent or, for typed lookups, is not of the requested
   * class.
   */
  public BankDetailsViewHolder_ViewBinding(BankDetailsViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.bank_account_title, "field 'title'", TextView.class);
    target.viewAccountInfo = Utils.findRequiredView(source, R.id.view_wrapper_acc_info, "field 'viewAccountInfo'");
    target.txtAccountInfo1 = Utils.findRequiredViewAsType(source, R.id.txt_acc_info_1, "field 'txtAccountInfo1'", TextView.class);
    target.layoutBsb = Utils.findRequiredView(source, R.id.layout_bsb, "field 'layoutBsb'");
    target.txtAccountInfoValue1 = Utils.findRequiredViewAsType(source, R.id.bank_account_bsb, "field 'txtAccountInfoValue1'", TextView.class);
    target.txtAccountInfo2 = Utils.findRequiredViewAsType(source, R.id.txt_acc_info_2, "field 'txtAccountInfo2'", TextView.class);
    target.txtAccountType = Utils.findRequiredViewAsType(source, R.id.txt_account_type, "field 'txtAccountType'", TextView.class);
    target.txtAccountInfoValue2 = Utils.findRequiredViewAsType(source, R.id.bank_account_account_number, "field 'txtAccountInfoValue2'", TextView.class);
    target.payIntoType = Utils.findRequiredViewAsType(source, R.id.bank_account_pay_into_type, "field 'payIntoType'", TextView.class);
    target.amountTitle = Utils.findRequiredViewAsType(source, R.id.bank_account_amount_title, "field 'amountTitle'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.bank_account_amount, "field 'amount'", TextView.class);
    // Both the divider and the amount layout are required lookups. The two views are passed to
    // Utils.a, and its result is stored in amountViews.
    target.amountViews = Utils.a(
        Utils.findRequiredView(source, R.id.bank_account_amount_divider, "field 'amountViews'"),
        Utils.findRequiredView(source, R.id.bank_account_amount_layout, "field 'amountViews'"));
  }

  @Override
  public void unbind() {
    BankDetailsViewHolder target = this.target;
    // The target is read and cleared before any field is nulled, so a repeated unbind throws at
    // once instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.viewAccountInfo = null;
    target.txtAccountInfo1 = null;
    target.layoutBsb = null;
    target.txtAccountInfoValue1 = null;
    target.txtAccountInfo2 = null;
    target.txtAccountType = null;
    target.txtAccountInfoValue2 = null;
    target.payIntoType = null;
    target.amountTitle = null;
    target.amount = null;
    target.amountViews = null;
  }
}
