/*
 * Binds an expense summary dashboard tile: it colours four status labels with fixed severities and
 * fills the approved, submitted and rejected counts from the item. ButterKnife binding in init
 * must finish before setContent touches any lateinit view. Taps are passed on only to a callback
 * that also implements the nested OnClickExpenseSummary interface.
 */
package au.com.lordaro.torrinix.android.expense.view.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.expense.view.item.ExpenseSummaryDashboardItem
import au.com.lordaro.torrinix.android.view.Severity
import au.com.lordaro.torrinix.android.view.ViewStyler
import au.com.lordaro.torrinix.android.view.recycleview.ItemViewHolder
import au.com.lordaro.torrinix.android.view.recycleview.OnItemClick

import butterknife.BindView
import butterknife.ButterKnife

import java.util.Locale

class ExpenseSummaryDashboardViewHolder(inflater: LayoutInflater, parent: ViewGroup) : ItemViewHolder<ExpenseSummaryDashboardItem>(inflater, R.layout.dashboard_expenses_summary, parent) {

    @BindView(R.id.dash_timesheet_summary_approved_number)
    lateinit var approved: TextView

    @BindView(R.id.dash_timesheet_summary_processed_number)
    lateinit var processed: TextView

    @BindView(R.id.dash_timesheet_summary_rejected_number)
    lateinit var rejected: TextView

    @BindView(R.id.dash_timesheet_summary_submitted_number)
    lateinit var submitted: TextView

    @BindView(R.id.txt_status_approved)
    lateinit var txtApproved: TextView

    @BindView(R.id.txt_status_processed)
    lateinit var txtProcessed: TextView

    @BindView(R.id.txt_status_rejected)
    lateinit var txtRejected: TextView

    @BindView(R.id.txt_status_other)
    lateinit var txtStatusOther: TextView

    init {
        // Resolves every @BindView field against the inflated layout; until this runs, reading any
        // of the lateinit views throws.
        ButterKnife.bind(this, itemView)
    }

    override fun setContent(item: ExpenseSummaryDashboardItem, onItemClicked: OnItemClick?) {
        // The default locale is passed to String.format so the counts use the device's digit
        // formatting.
        val locale = Locale.getDefault()

        // These severities are fixed and do not depend on the item, so every bind applies the same
        // colours to the four labels.
        ViewStyler.applySeverity(txtStatusOther, Severity.DEFAULT)
        ViewStyler.applySeverity(txtRejected, Severity.DANGER)
        ViewStyler.applySeverity(txtApproved, Severity.SUCCESS)
        ViewStyler.applySeverity(txtProcessed, Severity.PRIMARY)

        // A negative count is treated as unknown and shown as "-". For example, countApproved -1
        // shows "-", 0 shows "0" and 12 shows "12". The submitted and rejected counts follow the
        // same rule.
        if (item.countApproved < 0) {
            approved.text = "-"
        } else {
            approved.text = String.format(locale, "%d", item.countApproved)
        }
        if (item.countSubmitted < 0) {
            submitted.text = "-"
        } else {
            submitted.text = String.format(locale, "%d", item.countSubmitted)
        }
        processed.text = "0"
        if (item.countRejected < 0) {
            rejected.text = "-"
        } else {
            rejected.text = String.format(locale, "%d", item.countRejected)
        }

        // The listener is replaced on every bind. A null callback, or one that doesn't implement
        // OnClickExpenseSummary, makes the tap do nothing. adapterPosition is read when the tap
        // happens, not when the row is bound.
        itemView.setOnClickListener { if (onItemClicked is OnClickExpenseSummary) { onItemClicked.onClickExpenseSummary(adapterPosition) } }
    }

    /**
     * The click contract for this tile, checked at tap time with an is-test against the generic
     * OnItemClick.
     */
    interface OnClickExpenseSummary {
        fun onClickExpenseSummary(position: Int)
    }
}
