/*
 * Renders a single expense request as a clickable list row. The Data payload holds values that are
 * already formatted, so binding only copies text, picks a badge style from the status text and
 * toggles icon and divider visibility. Row identity comes from the request id, and equality
 * compares the whole payload. A tap is sent to the adapter's listener only if that listener
 * handles expense-request clicks.
 */
package au.com.lordaro.torrinix.android.expense.view.item

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.adapter.ItemViewHolder2
import au.com.lordaro.torrinix.android.expense.view.viewholder.OnClickExpenseRequestManagerListener
import au.com.lordaro.torrinix.android.util.ui.setVisibleOr
import au.com.lordaro.torrinix.android.view.BadgeStatus
import au.com.lordaro.torrinix.android.view.applyStatusStyle
import java.io.Serializable

/**
 * The id is the hash of the request id text joined with a fixed suffix, so the same request always
 * maps to the same id. String.hashCode gives an Int, so the id stays within 32-bit range even
 * though it is stored as a Long.
 */
class ExpenseRequestItem(
    val expenseRequest: Data
) : Item(
    layoutId = R.layout.list_expense_request,
    itemId = (expenseRequest.expenseRequestId.toString() + Item.javaClass.simpleName).hashCode().toLong(),
    isShowDivider = true
) {

    /**
     * Serializable, so the payload can be put into a Bundle or an Intent.
     */
    data class Data(
        val expenseRequestId: Long,
        val description: String,
        val formattedAmount: String,
        val status: String,
        val hasAttachments: Boolean
    ) : Serializable

    override fun onBindViewHolder(
        viewHolder: ItemViewHolder2,
        position: Int,
        listener: () -> ItemActionListener?
    ) {
        // Map views in the item view
        val expenseType = viewHolder.itemView.findViewById<TextView>(R.id.expense_type)
        val expenseAmount = viewHolder.itemView.findViewById<TextView>(R.id.expense_amount)
        val imgAttachment = viewHolder.itemView.findViewById<ImageView>(R.id.img_attachment)
        val imgNotes = viewHolder.itemView.findViewById<ImageView>(R.id.img_notes)
        val expenseStatus = viewHolder.itemView.findViewById<TextView>(R.id.expense_status)
        val dividerView = viewHolder.itemView.findViewById<View>(R.id.divider)

        // Fill in the view items
        expenseType.text = expenseRequest.description
        expenseAmount.text = expenseRequest.formattedAmount
        // Only the displayed text is upper-cased. The when below still matches against the
        // original status string.
        expenseStatus.text = expenseRequest.status.toUpperCase()

        // Matching is exact and case-sensitive: "approved" gives SUCCESS, but "Approved" or any
        // unlisted status falls through to DEFAULT.
        val status = when (expenseRequest.status) {
            "approved" -> BadgeStatus.SUCCESS
            "declined" -> BadgeStatus.DANGER
            "pending" -> BadgeStatus.WARNING
            "processed" -> BadgeStatus.PRIMARY
            else -> BadgeStatus.DEFAULT
        }

        expenseStatus.applyStatusStyle(status)

        // The notes icon is hidden for every row, whatever the data says.
        imgNotes.setVisibleOr(false)
        imgAttachment.setVisibleOr(expenseRequest.hasAttachments)
        dividerView.setVisibleOr(isShowDivider)

        // Set listeners to views
        viewHolder.itemView.setOnClickListener {
            (listener() as? OnClickExpenseRequestManagerListener)
                ?.onClickExpenseRequest(viewHolder.adapterPosition, expenseRequest.expenseRequestId)
        }
    }

    /**
     * Two rows are equal only if the base Item fields match and the Data payloads match field by
     * field, because Data is a data class.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExpenseRequestItem) return false
        if (!super.equals(other)) return false

        if (expenseRequest != other.expenseRequest) return false

        return true
    }

    /**
     * Combines the same fields that equals compares, so equal rows produce equal hashes.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + expenseRequest.hashCode()
        return result
    }
}
