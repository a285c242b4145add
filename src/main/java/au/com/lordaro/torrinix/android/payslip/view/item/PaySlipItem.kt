package au.com.lordaro.torrinix.android.payslip.view.item

import android.widget.TextView
import app.datetime.prettyPrint
import app.datetime.toDate
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.adapter.ItemViewHolder2
import com.torrinix.service.payslip.PaySlipDto

/**
 * One pay slip row: paid date, payer and net pay. The item id is the pay slip id; the amount
 * arrives already formatted.
 */
class PaySlipItem(val paySlip: PaySlipDto, val amountFormatted: String) :
    Item(paySlip.id, layoutId = R.layout.list_pay_slip) {

    override fun onBindViewHolder(viewHolder: ItemViewHolder2, position: Int, listener: () -> ItemActionListener?) {
        val view = viewHolder.itemView
        val date = view.findViewById<TextView>(R.id.date)!!
        val company = view.findViewById<TextView>(R.id.company)!!
        val amount = view.findViewById<TextView>(R.id.amount)!!

        // A date that does not parse is shown as it came.
        date.text = paySlip.datePaid.toDate()?.prettyPrint() ?: paySlip.datePaid
        company.text = paySlip.payerName
        amount.text = amountFormatted

        // The listener is looked up at click time; listeners that don't implement
        // OnClickLastPaySlip get no callback.
        view.setOnClickListener {
            (listener() as? OnClickLastPaySlip)?.onClickLastPaySlip(viewHolder.adapterPosition, paySlip)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaySlipItem) return false
        if (!super.equals(other)) return false

        if (paySlip != other.paySlip) return false
        if (amountFormatted != other.amountFormatted) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + paySlip.hashCode()
        result = 31 * result + amountFormatted.hashCode()
        return result
    }

    interface OnClickLastPaySlip {
        fun onClickLastPaySlip(position: Int, paySlip: PaySlipDto)
    }
}
