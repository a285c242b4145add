/*
 * Binds a PaymentSummaryItem to a row from list_payment_summary: the summary's period goes into
 * the date view, and a title shows only for summaries flagged isEtp. Taps reach the caller only
 * when the callback implements the nested OnClickPaymentSummary interface, which gets both the
 * position and the DTO.
 */
package au.com.lordaro.torrinix.android.paymentsummaries.view.item.viewholder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.paymentsummaries.view.item.PaymentSummaryItem
import au.com.lordaro.torrinix.android.view.recycleview.ItemViewHolder
import au.com.lordaro.torrinix.android.view.recycleview.OnItemClick
import butterknife.BindView
import butterknife.ButterKnife
import com.torrinix.service.paymentsummaries.PaymentSummaryDto

class PaymentSummaryViewHolder(inflater: LayoutInflater,
                               parent: ViewGroup) : ItemViewHolder<PaymentSummaryItem>(inflater, R.layout.list_payment_summary, parent) {

    @BindView(R.id.date)
    lateinit var date: TextView

    @BindView(R.id.title)
    lateinit var title: TextView

    init {
        ButterKnife.bind(this, itemView)
    }

    override fun setContent(item: PaymentSummaryItem, onItemClicked: OnItemClick?) {
        val paymentSummary = item.item
        // Visibility is set on every bind, so a recycled row that showed a title hides it for a
        // summary that is not ETP.
        title.visibility = if (paymentSummary.isEtp) View.VISIBLE else View.GONE
        if (paymentSummary.isEtp) {
            // A null or empty etpCode falls back to the plain title; otherwise the code fills the
            // format argument of the _w_type string.
            if (TextUtils.isEmpty(paymentSummary.etpCode)) {
                title.setText(R.string.employee_termination_payment)
            } else {
                title.text = itemView.resources.getString(R.string.employee_termination_payment_w_type, paymentSummary.etpCode)
            }
        }
        date.text = paymentSummary.period

        // With a callback of any other OnItemClick type, the as? cast yields null and the tap is
        // ignored.
        itemView.setOnClickListener({
            (onItemClicked as? OnClickPaymentSummary)?.onClickPaymentSummary(adapterPosition, paymentSummary)
        })
    }

    interface OnClickPaymentSummary {
        fun onClickPaymentSummary(position: Int, paymentSummary: PaymentSummaryDto)
    }
}
