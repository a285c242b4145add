/*
 * Finds the eight views of the latest-payslip card in source and assigns them to the holder, and
 * unbind later clears every one of them. The constructor needs a view that holds all eight ids.
 * unbind works once per instance, and after it the holder's fields are null.
 */
package au.com.lordaro.torrinix.android.payslip.view.item.viewholder;

import android.view.View;
import android.widget.TextView;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class LastestPaySlipViewHolder_ViewBinding implements Unbinder {
  private LastestPaySlipViewHolder target;

  public LastestPaySlipViewHolder_ViewBinding(LastestPaySlipViewHolder target, View source) {
    this.target = target;

    target.date = Utils.findRequiredViewAsType(source, R.id.dash_last_payslip_date, "field 'date'", TextView.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.dash_last_payslip_company, "field 'company'", TextView.class);
    target.touchToShow = Utils.findRequiredViewAsType(source, R.id.dash_last_payslip_touch_to_show, "field 'touchToShow'", TextView.class);
    // amountLayout and blur are kept as plain View, so their type is not checked, unlike the
    // TextView fields.
    target.amountLayout = Utils.findRequiredView(source, R.id.dash_last_payslip_amount_layout, "field 'amountLayout'");
    target.currencySign = Utils.findRequiredViewAsType(source, R.id.dash_last_payslip_amount_currency_sign, "field 'currencySign'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.dash_last_payslip_amount, "field 'amount'", TextView.class);
    target.blur = Utils.findRequiredView(source, R.id.dash_last_payslip_amount_blur, "field 'blur'");
    target.noPayslips = Utils.findRequiredViewAsType(source, R.id.dash_last_payslip_no_payslips, "field 'noPayslips'", TextView.class);
  }

  @Override
  public void unbind() {
    LastestPaySlipViewHolder target = this.target;
    // The first call nulled target, so a second call has nothing to clear and throws instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.date = null;
    target.company = null;
    target.touchToShow = null;
    target.amountLayout = null;
    target.currencySign = null;
    target.amount = null;
    target.blur = null;
    target.noPayslips = null;
  }
}
