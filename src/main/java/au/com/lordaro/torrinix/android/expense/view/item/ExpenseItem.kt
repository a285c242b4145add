/*
 * Shows one expense as a list row: its description, a preformatted total, a status badge, who set
 * a final status and the notes of a decline. onBindViewHolder writes these fields from the
 * ExpenseDto and asks ExpenseFormFactory whether the status is final. It maps the status string
 * onto a BadgeStatus style and routes taps to the adapter's listener. equals and hashCode add the
 * DTO and total to the base Item.
 */
package au.com.lordaro.torrinix.android.expense.view.item

import android.view.View
import android.widget.TextView

import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.adapter.ItemViewHolder2
import au.com.lordaro.torrinix.android.di.factories.ExpenseFormFactory
import au.com.lordaro.torrinix.android.view.BadgeStatus
import au.com.lordaro.torrinix.android.view.applyStatusStyle

import com.torrinix.service.expense.ExpenseDto

/**
 * itemId is the String hash of the expense id joined with the class-name suffix from
 * Item.javaClass, widened to Long, so it stays stable for the same expense.
 */
class ExpenseItem(val expense: ExpenseDto, val totalAmount: String) :
        Item(itemId = (expense.id.toString() + Item.javaClass.simpleName).hashCode().toLong(),
                isShowDivider = true,
                layoutId = R.layout.expense_item) {

    override fun onBindViewHolder(viewHolder: ItemViewHolder2, pos: Int, listener: () -> ItemActionListener?) {
        val itemView = viewHolder.itemView
        val titleTxtView = itemView.findViewById<TextView>(R.id.txt_title)
        val statusTxtView = itemView.findViewById<TextView>(R.id.txt_status)
        val statusByTxtView = itemView.findViewById<TextView>(R.id.txt_status_by)
        val amountTxtView = itemView.findViewById<TextView>(R.id.txt_amount)
        val statusUpdateNotesTxtView = itemView.findViewById<TextView>(R.id.txt_status_update_notes)
        val divider = itemView.findViewById<View>(R.id.divider)

        titleTxtView.text = expense.description
        amountTxtView.text = totalAmount

        // The "by user" line shows only when ExpenseFormFactory reports the expense's status as
        // final; otherwise it is hidden so a recycled row doesn't keep an old name.
        if (ExpenseFormFactory.isFinalStatus(expense)) {
            statusByTxtView.text = "by ${expense.statusUpdatedByUser}"
            statusByTxtView.visibility = View.VISIBLE
        } else {
            statusByTxtView.visibility = View.GONE
        }
        statusTxtView.text = expense.status
        if (expense.status != null) {
            // Exact, case-sensitive matching: for example, "Declined" gets DANGER and "Approved"
            // gets SUCCESS, while any other string, such as "approved", gets DEFAULT.
            val badgeStatus = when (expense.status) {
                "Pending" -> BadgeStatus.WARNING
                "Declined" -> BadgeStatus.DANGER
                "Processed" -> BadgeStatus.PRIMARY
                "Approved" -> BadgeStatus.SUCCESS
                else -> BadgeStatus.DEFAULT
            }
            statusTxtView.applyStatusStyle(badgeStatus)
        }
        // Notes are shown only when both conditions hold: the status is exactly "Declined" and the
        // notes are non-empty. A "Pending" expense with notes keeps them hidden.
        if (expense.statusUpdateNotes.isNullOrEmpty() || expense.status != "Declined") {
            statusUpdateNotesTxtView.visibility = View.GONE
        } else {
            statusUpdateNotesTxtView.text = expense.statusUpdateNotes
            statusUpdateNotesTxtView.visibility = View.VISIBLE
        }

        // Taps call the listener current at tap time with the live adapterPosition; a null
        // listener makes the tap do nothing.
        itemView.setOnClickListener { listener()?.onClick(this, viewHolder.adapterPosition) }
        divider.visibility = if (isShowDivider) View.VISIBLE else View.GONE
    }

    /**
     * Compares the base Item first, then the DTO through ExpenseDto's own equals, then the
     * formatted total string.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExpenseItem) return false
        if (!super.equals(other)) return false
        other as ExpenseItem

        if (expense != other.expense) return false
        return totalAmount == other.totalAmount
    }

    /**
     * Mixes the same three parts that equals compares with the multiplier 31, so equal items hash
     * alike.
     */
    override fun hashCode(): Int {
        var hResult = super.hashCode()
        hResult = 31 * hResult + expense.hashCode()
        hResult = 31 * hResult + totalAmount.hashCode()
        return hResult
    }

}
