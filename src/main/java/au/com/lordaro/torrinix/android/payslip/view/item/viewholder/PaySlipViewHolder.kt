/*
 * Binds one row of the payslip list, showing the paid date, payer name and an amount the item has
 * already formatted. Clicks are forwarded with the adapter position and the payslip only when the
 * callback implements this class's own OnClickLastPaySlip. That interface is distinct from the
 * same-named one in LastestPaySlipViewHolder and takes a non-null payslip.
 */
package au.com.lordaro.torrinix.android.payslip.view.item.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.payslip.view.item.PaySlipItem
import au.com.lordaro.torrinix.android.util.DateFormats
import au.com.lordaro.torrinix.android.view.recycleview.ItemViewHolder
import au.com.lordaro.torrinix.android.view.recycleview.OnItemClick

import butterknife.BindView
import butterknife.ButterKnife

import com.torrinix.service.payslip.PaySlipDto

class PaySlipViewHolder(inflater: LayoutInflater, parent: ViewGroup) : ItemViewHolder<PaySlipItem>(inflater, R.layout.list_pay_slip, parent) {

    @BindView(R.id.amount) lateinit var amount: TextView
    @BindView(R.id.date) lateinit var date: TextView
    @BindView(R.id.company) lateinit var company: TextView

    init {
        ButterKnife.bind(this, itemView)
    }

    override fun setContent(item: PaySlipItem, onItemClicked: OnItemClick?) {
        val paySlip = item.item
        DateFormats.bindDate(paySlip.datePaid, date)
        company.text = paySlip.payerName
        // Used as given, with no currency stripping or blur as on the dashboard card.
        amount.text = item.amountFormatted

        // A callback that does not implement the nested interface silently ignores the click.
        itemView.setOnClickListener { (onItemClicked as? OnClickLastPaySlip)?.onClickLastPaySlip(adapterPosition, paySlip)}
    }

    interface OnClickLastPaySlip {
        fun onClickLastPaySlip(position: Int, payslipDto: PaySlipDto)
    }
}
