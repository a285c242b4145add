/*
 * Renders one dashboard card with four expense counts (approved, submitted, processed, rejected)
 * and their status badges. The constructor takes the counts, onBindViewHolder writes them as
 * digits in the default locale, and a negative count is shown as "-" instead. A tap on the card
 * goes to the adapter's listener only when it implements OnClickExpenseSummary. equals and
 * hashCode cover all four counts, so any change in a count makes the new item unequal to the old
 * one.
 */
package au.com.lordaro.torrinix.android.expense.view.item

import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.adapter.ItemViewHolder2
import au.com.lordaro.torrinix.android.view.BadgeStatus
import au.com.lordaro.torrinix.android.view.applyStatusStyle
import android.widget.TextView
import java.util.Locale

/**
 * The itemId is a fixed constant, so every instance of this card has the same id, whatever its
 * counts.
 */
class ExpenseSummaryDashboardItem(
    val countApproved: Int,
    val countSubmitted: Int,
    val countRejected: Int,
    val countProcessed: Int
) : Item(
    layoutId = R.layout.dashboard_expenses_summary,
    itemId = 1085759001
) {

    /**
     * The adapter's listener implements this interface to receive card taps; a listener that does
     * not implement it gets no tap.
     */
    interface OnClickExpenseSummary {
        fun onClickExpenseSummary(position: Int)
    }

    override fun onBindViewHolder(
        viewHolder: ItemViewHolder2,
        position: Int,
        listener: () -> ItemActionListener?
    ) {
        // The count views are looked up on every bind rather than cached in the view holder.
        val approvedTextView =
            viewHolder.itemView.findViewById<TextView>(R.id.dash_timesheet_summary_approved_number)
        val submittedTextView =
            viewHolder.itemView.findViewById<TextView>(R.id.dash_timesheet_summary_submitted_number)
        val processedTextView =
            viewHolder.itemView.findViewById<TextView>(R.id.dash_timesheet_summary_processed_number)
        val rejectedTextView =
            viewHolder.itemView.findViewById<TextView>(R.id.dash_timesheet_summary_rejected_number)

        val otherStatusTextView = viewHolder.itemView.findViewById<TextView>(R.id.txt_status_other)
        val rejectedStatusTextView = viewHolder.itemView.findViewById<TextView>(R.id.txt_status_rejected)
        val approvedStatusTextView =
            viewHolder.itemView.findViewById<TextView>(R.id.txt_status_approved)
        val processedStatusTextView =
            viewHolder.itemView.findViewById<TextView>(R.id.txt_status_processed)

        // Using the default locale lets String.format produce digits in the user's number system.
        val locale = Locale.getDefault()

        // The badge styles are fixed per status and do not depend on the counts.
        otherStatusTextView.applyStatusStyle(BadgeStatus.DEFAULT)
        rejectedStatusTextView.applyStatusStyle(BadgeStatus.DANGER)
        approvedStatusTextView.applyStatusStyle(BadgeStatus.SUCCESS)
        processedStatusTextView.applyStatusStyle(BadgeStatus.PRIMARY)


        // A negative count shows "-", so -1 displays "-" while 0 displays "0". The same rule
        // applies to all four counts.
        if (countApproved < 0) {
            approvedTextView.text = "-"
        } else {
            approvedTextView.text = String.format(locale, "%d", countApproved)
        }

        if (countSubmitted < 0) {
            submittedTextView.text = "-"
        } else {
            submittedTextView.text = String.format(locale, "%d", countSubmitted)
        }

        if (countProcessed < 0) {
            processedTextView.text = "-"
        } else {
            processedTextView.text = String.format(locale, "%d", countProcessed)
        }

        if (countRejected < 0) {
            rejectedTextView.text = "-"
        } else {
            rejectedTextView.text = String.format(locale, "%d", countRejected)
        }


        // The listener is fetched and adapterPosition is read when the tap happens, so the
        // position passed on is the row's position at that moment.
        viewHolder.itemView.setOnClickListener {
            (listener() as? OnClickExpenseSummary)?.onClickExpenseSummary(viewHolder.adapterPosition)
        }
    }

    /**
     * Base Item equality is checked first, then each of the four counts.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExpenseSummaryDashboardItem) return false
        if (!super.equals(other)) return false

        if (countApproved != other.countApproved) return false
        if (countSubmitted != other.countSubmitted) return false
        if (countRejected != other.countRejected) return false
        if (countProcessed != other.countProcessed) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + countApproved
        result = 31 * result + countSubmitted
        result = 31 * result + countRejected
        result = 31 * result + countProcessed
        return result
    }
}
