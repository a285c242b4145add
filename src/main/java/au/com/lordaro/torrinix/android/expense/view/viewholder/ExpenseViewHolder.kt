/*
 * Fills one expense list row from an ExpenseItem wrapper. It shows the description, the
 * preformatted total, the status text coloured by a status-to-severity mapping, an optional "by
 * <user>" line, optional decline notes and a divider. Each optional view is set to VISIBLE or GONE
 * on every bind, because a recycled holder keeps the visibility it had for its previous item. Row
 * taps go to the generic onButtonClick callback with the adapter position.
 */
package au.com.lordaro.torrinix.android.expense.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.expense.util.ExpenseStatusHelper
import au.com.lordaro.torrinix.android.expense.view.item.ExpenseItem
import au.com.lordaro.torrinix.android.view.Severity
import au.com.lordaro.torrinix.android.view.ViewStyler
import au.com.lordaro.torrinix.android.view.recycleview.ItemViewHolder
import au.com.lordaro.torrinix.android.view.recycleview.OnItemClick

import butterknife.BindView
import butterknife.ButterKnife

/**
 * View holder which displays each tile in the list
 */
class ExpenseViewHolder(inflater: LayoutInflater, parent: ViewGroup) : ItemViewHolder<ExpenseItem>(
    inflater, R.layout.expense_item, parent)
{
    @BindView(R.id.divider)
    lateinit var divider: View
    @BindView(R.id.txt_amount)
    lateinit var txtAmount: TextView
    @BindView(R.id.txt_status)
    lateinit var txtStatus: TextView
    @BindView(R.id.txt_status_by)
    lateinit var txtStatusChangedBy: TextView
    @BindView(R.id.txt_status_update_notes)
    lateinit var txtStatusUpdateNotes: TextView
    @BindView(R.id.txt_title)
    lateinit var txtTitle: TextView

    init {
        ButterKnife.bind(this, itemView)
    }

    override fun setContent(item: ExpenseItem, onItemClicked: OnItemClick?) {
        val expense = item.item

        txtTitle.text = expense.description
        txtAmount.text = item.totalAmount

        // The "by" line appears only when ExpenseStatusHelper.isStatusUpdated reports a change;
        // otherwise it is removed from layout.
        if (ExpenseStatusHelper.isStatusUpdated(expense)) {
            txtStatusChangedBy.text = "by " + expense.statusUpdatedByUser
            txtStatusChangedBy.visibility = View.VISIBLE
        } else {
            txtStatusChangedBy.visibility = View.GONE
        }

        txtStatus.text = expense.status

        // A null status skips severity styling altogether, and the text is set to null just above.
        expense.status?.let {
            // Matching is exact and case-sensitive. For example, "Approved" maps to SUCCESS, but
            // "approved" or any unlisted status falls through to DEFAULT.
            val severity: Severity = when(it) {
                "Processed" -> { Severity.PRIMARY }
                "Approved" -> { Severity.SUCCESS }
                "Pending" -> { Severity.WARNING }
                "Declined" -> { Severity.DANGER }
                else -> Severity.DEFAULT
            }
            ViewStyler.applySeverity(txtStatus, severity)
        }

        // Both conditions must hold. Notes on an expense whose status is "Approved" stay hidden,
        // and so do empty notes on a "Declined" expense.
        if (!expense.statusUpdateNotes.isNullOrEmpty() && expense.status == "Declined") {
            txtStatusUpdateNotes.text = expense.statusUpdateNotes
            txtStatusUpdateNotes.visibility = View.VISIBLE
        } else {
            txtStatusUpdateNotes.visibility = View.GONE
        }

        // A null callback makes the tap a no-op; the position is read at tap time.
        itemView.setOnClickListener { onItemClicked?.onButtonClick(this.adapterPosition) }

        divider.visibility = if (item.isShowDivider) View.VISIBLE else View.GONE
    }
}
