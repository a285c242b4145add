/*
 * Fills a payment summary row holder's title and date text views from source in the constructor,
 * and unbind sets them back to null. unbind works only once, because it nulls its own target first
 * and throws if target is already null.
 */
package au.com.lordaro.torrinix.android.paymentsummaries.view.item.viewholder;

import android.view.View;
import android.widget.TextView;

import au.com.lordaro.torrinix.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class PaymentSummaryViewHolder_ViewBinding implements Unbinder {
  private PaymentSummaryViewHolder target;

  public PaymentSummaryViewHolder_ViewBinding(PaymentSummaryViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.payment_summary_title, "field 'title'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.payment_summary_date, "field 'date'", TextView.class);
  }

  @Override
  public void unbind() {
    PaymentSummaryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.date = null;
  }
}
