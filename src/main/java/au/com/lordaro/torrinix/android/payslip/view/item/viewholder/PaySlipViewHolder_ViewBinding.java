/*
 * Binds a payslip list row: the constructor finds the date, company and amount text views in
 * source by id and stores them on the holder, and unbind sets all three back to null. Each lookup
 * throws an exception naming the field if its id is missing or the view is not a TextView.
 */
package au.com.lordaro.torrinix.android.payslip.view.item.viewholder;

import android.view.View;
import android.widget.TextView;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class PaySlipViewHolder_ViewBinding implements Unbinder {
  private PaySlipViewHolder target;

  public PaySlipViewHolder_ViewBinding(PaySlipViewHolder target, View source) {
    this.target = target;

    target.date = Utils.findRequiredViewAsType(source, R.id.pay_slip_date, "field 'date'", TextView.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.pay_slip_company, "field 'company'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.pay_slip_amount, "field 'amount'", TextView.class);
  }

  @Override
  public void unbind() {
    PaySlipViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.date = null;
    target.company = null;
    target.amount = null;
  }
}
