/*
 * Renders the title row of the shift dashboard list. It shows a badge count with a label for
 * pending shifts, and another badge count with a label for proposed swaps. Each pair is hidden
 * when its count is zero. equals and hashCode take both counts into account, so two title rows
 * with different counts are unequal.
 */
package au.com.lordaro.torrinix.android.shift.view.item

import android.view.View
import android.widget.TextView
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.adapter.ItemViewHolder2
import au.com.lordaro.torrinix.android.view.BadgeStatus
import au.com.lordaro.torrinix.android.view.applyBadgeStyle

/**
 * The item id and layout are fixed, so every instance shares them and differs only in its two
 * counts.
 */
class ShiftDashboardTitleItem(val pendingShiftCount: Int,
                              val proposedSwapCount: Int) : Item(
        itemId = 1984603481,
        layoutId = R.layout.list_next_shift_title) {

    /**
     * Two items are equal only when Item's own equality holds and both counts match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShiftDashboardTitleItem) return false
        if (!super.equals(other)) return false

        if (pendingShiftCount != other.pendingShiftCount) return false
        if (proposedSwapCount != other.proposedSwapCount) return false

        return true
    }

    /**
     * Built from the same parts as equals, so equal items produce the same hash.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + pendingShiftCount
        result = 31 * result + proposedSwapCount
        return result
    }

    override fun onBindViewHolder(viewHolder: ItemViewHolder2, position: Int, listener: () -> ItemActionListener?) {
        val itemView = viewHolder.itemView
        val txtCount = itemView.findViewById<TextView>(R.id.count)
        val txtPendingText = itemView.findViewById<TextView>(R.id.pending)
        val txtCountProposedSwap = itemView.findViewById<TextView>(R.id.count_proposed)
        val txtProposedSwap = itemView.findViewById<TextView>(R.id.txt_proposed)

        // Both branches set visibility because the same view may have been bound earlier with
        // another count. Without the VISIBLE calls, a pair hidden once would stay hidden after its
        // count became non-zero.
        if (pendingShiftCount == 0) {
            txtCount.visibility = View.GONE
            txtPendingText.visibility = View.GONE
        } else {
            txtCount.visibility = View.VISIBLE
            txtPendingText.visibility = View.VISIBLE
            txtCount.text = pendingShiftCount.toString()
            txtPendingText.text = "Pending"
            txtCount.applyBadgeStyle(BadgeStatus.WARNING)
        }

        if (proposedSwapCount == 0) {
            txtCountProposedSwap.visibility = View.GONE
            txtProposedSwap.visibility = View.GONE
        } else {
            txtCountProposedSwap.visibility = View.VISIBLE
            txtProposedSwap.visibility = View.VISIBLE
            txtCountProposedSwap.text = proposedSwapCount.toString()
            txtCountProposedSwap.applyBadgeStyle(BadgeStatus.WARNING)
            // The label is plural only above one: a count of 1 gives "Proposed swap" and a count
            // of 3 gives "Proposed swaps".
            txtProposedSwap.text = "Proposed swap" + if (proposedSwapCount > 1) "s" else ""
        }
    }
}
