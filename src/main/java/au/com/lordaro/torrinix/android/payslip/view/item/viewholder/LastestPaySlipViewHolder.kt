/*
 * Binds the dashboard card for the most recent payslip, showing either a "no payslips" message or
 * the paid date, payer and net pay, with the amount hidden behind a blur overlay. Pressing the
 * amount area fades the amount in and the blur out. On release, a main-thread handler posts
 * updateBlurRunnable after SHOW_AMOUNT_DELAY to hide it again. updateBlur reads the shared touched
 * flag and first drops any pending runnable, so a new press cancels a scheduled re-hide. sizeBlur
 * matches the overlay to the amount only after layout, when view sizes are known.
 */
package au.com.lordaro.torrinix.android.payslip.view.item.viewholder

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import android.widget.TextView

import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.payslip.view.item.LatestPaySlipItem
import au.com.lordaro.torrinix.android.util.CurrencyFormatter
import au.com.lordaro.torrinix.android.util.DateFormats
import au.com.lordaro.torrinix.android.view.recycleview.ItemViewHolder
import au.com.lordaro.torrinix.android.view.recycleview.OnItemClick

import butterknife.BindView
import butterknife.ButterKnife

import com.torrinix.service.payslip.PaySlipDto

import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Locale

class LastestPaySlipViewHolder(inflater: LayoutInflater, parent: ViewGroup) : ItemViewHolder<LatestPaySlipItem>(inflater, R.layout.dashboard_last_pay_slip, parent) {

    companion object {
        /**
         * Milliseconds the amount stays visible after the finger lifts, so 5000 means five
         * seconds.
         */
        private val SHOW_AMOUNT_DELAY = 5000L
    }

    @BindView(R.id.dash_last_payslip_no_payslips) lateinit var noPayslips: TextView
    @BindView(R.id.dash_last_payslip_date) lateinit var date: TextView
    @BindView(R.id.dash_last_payslip_company) lateinit var company: TextView

    @BindView(R.id.dash_last_payslip_touch_to_show) lateinit var touchToShow: TextView
    @BindView(R.id.dash_last_payslip_amount_blur) lateinit var blur: View
    @BindView(R.id.dash_last_payslip_amount) lateinit var amount: TextView
    @BindView(R.id.dash_last_payslip_amount_currency_sign) lateinit var currencySign: TextView

    @BindView(R.id.dash_last_payslip_amount_layout) lateinit var amountLayout: View

    /**
     * The currency symbol this format produces is stripped later, because currencySign shows the
     * item's own symbol.
     */
    private val CURRENCY_FORMATTER_DEFAULT = NumberFormat.getCurrencyInstance(Locale.US)
    /**
     * Full weekday, day number and full month name, in the device's default locale.
     */
    private val dateFormat = SimpleDateFormat("EEEE d MMMM")
    /**
     * Bound to the main looper so the delayed re-hide runs on the UI thread, where the views may
     * be animated.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * True only between a press on the amount area and its release or cancel.
     */
    private var touched = false

    // Sizes the blur overlay to cover the amount once, then unregisters itself
    private val resizeBlurListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            val layoutParams = blur.layoutParams as RelativeLayout.LayoutParams
            // Height comes from the currency sign and width from the amount, so the overlay spans
            // the number's row.
            layoutParams.height = currencySign.height
            layoutParams.width = amount.width
            blur.layoutParams = layoutParams
            itemView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }

    init {
        // Must run before any bound field is read, or the lateinit views throw.
        ButterKnife.bind(this, itemView)
    }

    override fun setContent(item: LatestPaySlipItem, onItemClicked: OnItemClick?) {
        val lastPayslip = item.payslip
        // A null payslip selects the empty state; the currency sign below is still set.
        val show = lastPayslip != null
        updateVisibility(show)
        val currencySign = item.currencySymbol
        this.currencySign.text = currencySign
        if (show) {
            itemView.setOnTouchListener { _, event ->
                if(event.action == MotionEvent.ACTION_DOWN && event.x >= amountLayout.x){
                    // Only presses at or right of the amount layout's x reveal the amount; presses
                    // further left fall through to normal click handling.
                    touched = true
                    updateBlur()
                    // Consuming the press means this gesture does not also fire the click
                    // listener.
                    return@setOnTouchListener true
                } else if(event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL){
                    touched = false
                    // Schedules the re-hide rather than hiding at once, so the amount stays
                    // readable for the delay.
                    handler.postDelayed(updateBlurRunnable, SHOW_AMOUNT_DELAY)
                }
                false
            }

            DateFormats.bindDate(lastPayslip?.datePaid, date, dateFormat)
            company.text = lastPayslip?.payerName
            // Every "$" is removed from the formatted net pay, leaving only the number next to the
            // separate sign view.
            amount.text = lastPayslip?.let {
                CurrencyFormatter.format(it.netPay, CURRENCY_FORMATTER_DEFAULT)
                        .replace("\\$".toRegex(), "")
            }

            sizeBlur()
            // Starts with the amount hidden unless a press is still in progress.
            updateBlur()
        }

        // Clicks reach the callback only if it implements this class's OnClickLastPaySlip; an
        // empty card forwards a null payslip.
        itemView.setOnClickListener { (onItemClicked as? OnClickLastPaySlip)?.onClickLastPaySlip(adapterPosition, lastPayslip)}
    }

    private fun updateVisibility(show: Boolean) {
        date.visibility = if(show) View.VISIBLE else View.GONE
        company.visibility = if(show) View.VISIBLE else View.GONE
        touchToShow.visibility = if(show) View.VISIBLE else View.GONE
        amountLayout.visibility = if(show) View.VISIBLE else View.GONE
        noPayslips.visibility = if(!show) View.VISIBLE else View.GONE
    }

    fun sizeBlur() {
        itemView.viewTreeObserver.addOnGlobalLayoutListener(resizeBlurListener)
    }

    fun updateBlur() {
        // Cancels any pending re-hide, so it cannot undo a newer press.
        handler.removeCallbacks(updateBlurRunnable)
        if(touched) {
            amount.animate().alpha(1f)
            blur.animate().alpha(0f)
        } else {
            amount.clearAnimation()
            amount.animate().alpha(0f)
            blur.animate().alpha(1f)
        }
    }

    private val updateBlurRunnable: Runnable = object : Runnable{
        override fun run() {
            updateBlur()
        }
    }

    /**
     * The payslip is nullable because the empty card also reports clicks.
     */
    interface OnClickLastPaySlip {
        fun onClickLastPaySlip(position: Int, payslipDto: PaySlipDto?)
    }
}
