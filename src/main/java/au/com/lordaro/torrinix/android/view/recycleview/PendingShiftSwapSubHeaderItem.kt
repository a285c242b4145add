/*
 * Builds a sub-header row for one shift, showing its title and a status label whose text and
 * colour come from the swap, proposal, bid and pending-count fields. The unique id depends only on
 * the shift id, so the row keeps its identity when the title or flags change. Equals and hashCode
 * cover every field, so those changes still count as new content. No click handling is set on this
 * row.
 */
package au.com.lordaro.torrinix.android.view.recycleview

import android.widget.TextView
import androidx.core.content.ContextCompat
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.adapter.ItemViewHolder2

class PendingShiftSwapSubHeaderItem(
    private val shiftId: Int,
    private val title: String,
    private val isSwap: Boolean,
    private val pendingCount: Int,
    private val isProposed: Boolean,
    private val isBiddable: Boolean
) : Item(
    // simple name of Item's companion object
    uniqueId = (Item.javaClass.simpleName + shiftId).hashCode(),
    layoutId = R.layout.shift_swap_header_viewholder
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PendingShiftSwapSubHeaderItem) return false
        if (!super.equals(other)) return false

        if (shiftId != other.shiftId) return false
        if (title != other.title) return false
        if (isSwap != other.isSwap) return false
        if (pendingCount != other.pendingCount) return false
        if (isProposed != other.isProposed) return false
        if (isBiddable != other.isBiddable) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + shiftId
        result = 31 * result + title.hashCode()
        result = 31 * result + isSwap.hashCode()
        result = 31 * result + pendingCount
        result = 31 * result + isProposed.hashCode()
        result = 31 * result + isBiddable.hashCode()
        return result
    }

    override fun onBindViewHolder(viewHolder: ItemViewHolder2, position: Int, listener: () -> ItemActionListener?) {
        viewHolder.itemView.apply {
            val txt = findViewById<TextView>(R.id.txt)
            val txtPendingShifts = findViewById<TextView>(R.id.txt_pending_shifts)

            // bind data
            txt.text = title
            // Any positive count counts as pending. Zero or a negative count does not.
            val isPending = pendingCount > 0
            // Cases are tried in order, so biddable wins over every swap state. Example: isSwap
            // true, isProposed false and pendingCount 0 give shift_swap_waiting_approval. A
            // non-swap row with pendingCount 0 reaches the empty string.
            txtPendingShifts.setText(when {
                isBiddable -> R.string.shift_biddable
                !isSwap && isPending -> R.string.shift_pending
                isSwap && isProposed && isPending -> R.string.shift_swap_proposed
                isSwap && isProposed && !isPending -> R.string.shift_swap_proposed_awaiting
                isSwap && !isProposed && isPending -> R.string.shift_swap_pending
                isSwap && !isProposed && !isPending -> R.string.shift_swap_waiting_approval
                else -> R.string.empty
            })
            // Colour uses fewer cases than the text. A non-swap row always gets the pending
            // colour, even when its label is empty, and the pending count never affects the
            // colour.
            val color = ContextCompat.getColor(txtPendingShifts.context, when {
                isBiddable -> R.color.shift_biddable
                !isSwap -> R.color.shift_pending
                isProposed -> R.color.shift_proposed_swap_label
                else -> R.color.shift_swap_label
            })
            txtPendingShifts.setTextColor(color)
        }
    }
}
