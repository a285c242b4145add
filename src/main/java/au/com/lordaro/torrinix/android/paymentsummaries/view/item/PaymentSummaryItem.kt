/*
 * Binds one payment summary into a list row that has a title and a date, and passes row clicks to
 * the list's listener. The title is shown only for ETP summaries. Equality combines the base item
 * check with the summary data, so two rows with the same id but different content compare unequal.
 */
package au.com.lordaro.torrinix.android.paymentsummaries.view.item

import android.text.TextUtils
import android.widget.TextView
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.adapter.ItemViewHolder2
import au.com.lordaro.torrinix.android.util.ui.setVisibleOr
import com.torrinix.service.paymentsummaries.PaymentSummaryDto

class PaymentSummaryItem(val paymentSummary: PaymentSummaryDto) : Item(paymentSummary.id,
        layoutId = R.layout.list_payment_summary) {

    override fun onBindViewHolder(viewHolder: ItemViewHolder2, position: Int, listener: () -> ItemActionListener?) {
        val view = viewHolder.itemView
        val summaryTitle = view.findViewById<TextView>(R.id.payment_summary_title)
        val summaryDate = view.findViewById<TextView>(R.id.payment_summary_date)

        summaryTitle.setVisibleOr(paymentSummary.isEtp)
        if (paymentSummary.isEtp) {
            // TextUtils.isEmpty is true for both null and "", so either case uses the plain label
            // instead of formatting a missing code into the string.
            if (TextUtils.isEmpty(paymentSummary.etpCode))
                summaryTitle.setText(R.string.employee_termination_payment)
            else
                summaryTitle.text = view.resources.getString(R.string.employee_termination_payment_w_type, paymentSummary.etpCode)
        }

        summaryDate.text = paymentSummary.period

        // listener() and adapterPosition are read at click time. If no listener is set, or it
        // doesn't implement OnClickPaymentSummary, the click does nothing.
        view.setOnClickListener {
            (listener() as? OnClickPaymentSummary)?.onClickPaymentSummary(viewHolder.adapterPosition, paymentSummary)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentSummaryItem) return false
        // The base Item check must also pass, so both the item id and the summary must match.
        if (!super.equals(other)) return false

        if (paymentSummary != other.paymentSummary) return false

        return true
    }

    override fun hashCode(): Int {
        // This follows the 31-multiplier pattern, so items that are equal under equals also get
        // equal hashes.
        var result = super.hashCode()
        result = 31 * result + paymentSummary.hashCode()
        return result
    }

    interface OnClickPaymentSummary {

        fun onClickPaymentSummary(position: Int, paymentSummary: PaymentSummaryDto)
    }
}
