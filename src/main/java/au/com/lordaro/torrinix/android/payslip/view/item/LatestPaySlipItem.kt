/*
 * Binds the dashboard's latest-pay-slip card from a nullable pay slip and a currency symbol. With
 * a pay slip it fills the date, payer and net pay, and sets a touch listener that reveals the
 * amount. Without one it shows only the "no payslips" text and removes any touch listener. The
 * click listener is set in both cases and reaches the host only if its listener implements
 * OnClickLastPaySlip. equals and hashCode add the pay slip and the symbol to Item's, so a changed
 * slip or symbol makes a different item.
 */
package au.com.lordaro.torrinix.android.payslip.view.item

import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import app.datetime.DatePattern
import app.datetime.prettyPrint
import app.datetime.toDate
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.adapter.ItemViewHolder2
import com.torrinix.service.payslip.PaySlipDto
import java.text.NumberFormat
import java.util.Locale

/**
 * Dashboard card of the latest pay slip. The amount stays hidden under a blur until the user
 * touches it, and is hidden again [SHOW_AMOUNT_DELAY] ms after the finger lifts.
 */
class LatestPaySlipItem(val payslip: PaySlipDto?, val currencySymbol: String) : Item(
    itemId = 1207474317,
    layoutId = R.layout.dashboard_last_pay_slip
) {

    /**
     * The host implements this to get both card clicks and reveal events. Here the pay slip may be
     * null, unlike in PaySlipItem's interface of the same name.
     */
    interface OnClickLastPaySlip {
        fun onClickLastPaySlip(position: Int, dto: PaySlipDto?)
        fun onClickRevealLastPayAmount()
    }

    /**
     * Each bind looks the views up again and asserts them with !!, so the layout must contain
     * every id or binding throws.
     */
    override fun onBindViewHolder(viewHolder: ItemViewHolder2, position: Int, listener: () -> ItemActionListener?) {
        val itemView = viewHolder.itemView
        val noPayslips = itemView.findViewById<TextView>(R.id.dash_last_payslip_no_payslips)!!
        val date = itemView.findViewById<TextView>(R.id.dash_last_payslip_date)!!
        val company = itemView.findViewById<TextView>(R.id.dash_last_payslip_company)!!
        val touchToShow = itemView.findViewById<TextView>(R.id.dash_last_payslip_touch_to_show)!!
        val amountLayout = itemView.findViewById<View>(R.id.dash_last_payslip_amount_layout)!!
        val currencySign = itemView.findViewById<TextView>(R.id.dash_last_payslip_amount_currency_sign)!!
        val amount = itemView.findViewById<TextView>(R.id.dash_last_payslip_amount)!!
        val blur = itemView.findViewById<View>(R.id.dash_last_payslip_amount_blur)!!

        // Date, payer, touch hint and amount are shown only with a pay slip; the empty-state text
        // is shown only without one.
        val show = payslip != null
        listOf(date, company, touchToShow, amountLayout).forEach { it.visibility = if (show) View.VISIBLE else View.GONE }
        noPayslips.visibility = if (show) View.GONE else View.VISIBLE
        currencySign.text = currencySymbol

        // Touched shows the amount at full alpha and fades the blur out; untouched does the
        // opposite.
        fun updateBlur(touched: Boolean) {
            amount.animate().alpha(if (touched) 1f else 0f)
            blur.animate().alpha(if (touched) 0f else 1f)
        }
        // Each bind makes its own main-looper handler and hide runnable, and the touch listener
        // below captures them.
        val handler = Handler(Looper.getMainLooper())
        val hideAmount = Runnable { updateBlur(false) }

        if (payslip != null) {
            // toDate gives null for a date that does not parse, and the raw datePaid text is shown
            // instead.
            date.text = payslip.datePaid.toDate()?.prettyPrint(DatePattern.EEEE_d_MMMM) ?: payslip.datePaid
            company.text = payslip.payerName
            // The US currency format gives "$1,234.50" for 1234.5, and dropping "$" leaves
            // "1,234.50". The symbol is shown in its own view.
            amount.text = NumberFormat.getCurrencyInstance(Locale.US).format(payslip.netPay).replace("$", "")
            // A recycled view may still show a revealed amount, so every bind starts hidden.
            updateBlur(false)
            itemView.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN && event.x >= amountLayout.x) {
                    // A press at or to the right of the amount layout's x cancels a pending hide,
                    // reveals the amount and reports the reveal.
                    handler.removeCallbacks(hideAmount)
                    updateBlur(true)
                    (listener() as? OnClickLastPaySlip)?.onClickRevealLastPayAmount()
                    // Consuming the down sends the rest of the gesture here, so this press does
                    // not also become a click.
                    return@setOnTouchListener true
                } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                    // Any up or cancel schedules the hide, including one that ends a press left of
                    // the amount.
                    handler.postDelayed(hideAmount, SHOW_AMOUNT_DELAY)
                }
                // Other events are not consumed, so a press left of the amount still reaches the
                // click listener.
                false
            }
        } else {
            // A recycled view may carry the touch listener from an earlier bind.
            itemView.setOnTouchListener(null)
        }

        // Set even with no payslip, so a click passes a null payslip and opens the list.
        itemView.setOnClickListener {
            (listener() as? OnClickLastPaySlip)?.onClickLastPaySlip(viewHolder.adapterPosition, payslip)
        }
    }

    /**
     * Two items are equal only if Item's equality holds and the pay slip and symbol match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LatestPaySlipItem) return false
        if (!super.equals(other)) return false
        return payslip == other.payslip && currencySymbol == other.currencySymbol
    }

    /**
     * Uses the same fields as equals, so equal items hash alike.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (payslip?.hashCode() ?: 0)
        result = 31 * result + currencySymbol.hashCode()
        return result
    }

    companion object {
        /**
         * 5000 ms, so the amount stays visible for five seconds after the finger lifts.
         */
        private const val SHOW_AMOUNT_DELAY = 5000L
    }
}
