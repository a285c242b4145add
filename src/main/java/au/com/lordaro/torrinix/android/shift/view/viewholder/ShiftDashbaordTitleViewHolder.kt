/*
 * Binds the shift dashboard header row, which shows a pending-shift count and a proposed-swap
 * count, each with its own label. ButterKnife fills the four text fields at construction.
 * setContent then reads both counts from the item. It hides each count and its label when the
 * count is zero, and otherwise shows them with warning styling.
 */
package au.com.lordaro.torrinix.android.shift.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.shift.view.item.ShiftDashboardTitleItem
import au.com.lordaro.torrinix.android.view.Severity
import au.com.lordaro.torrinix.android.view.ViewStyler
import au.com.lordaro.torrinix.android.view.recycleview.ItemViewHolder
import au.com.lordaro.torrinix.android.view.recycleview.OnItemClick

import butterknife.BindView
import butterknife.ButterKnife

class ShiftDashbaordTitleViewHolder(inflater: LayoutInflater, parent: ViewGroup) : ItemViewHolder<ShiftDashboardTitleItem>(inflater, R.layout.list_next_shift_title, parent) {

    @BindView(R.id.count_proposed)
    lateinit var txtCountProposedSwap: TextView

    @BindView(R.id.count)
    lateinit var txtCount: TextView

    @BindView(R.id.txt_proposed)
    lateinit var txtProposedSwap: TextView

    @BindView(R.id.pending)
    lateinit var txtPendingText: TextView

    /**
     * This must run before setContent, because the lateinit text fields stay unset until
     * ButterKnife binds them to views inside itemView.
     */
    init {
        ButterKnife.bind(this, itemView)
    }

    override fun setContent(item: ShiftDashboardTitleItem, click: OnItemClick) {
        val pendingShiftCount = item.pendingShiftCount

        // Visibility is set in both branches, so each call fully decides what is shown, whatever
        // an earlier call left.
        if (pendingShiftCount == 0) {
            txtCount.visibility = View.GONE
            txtPendingText.visibility = View.GONE
        } else {
            txtCount.visibility = View.VISIBLE
            txtPendingText.visibility = View.VISIBLE
            // Concatenating with an empty string hands setText text rather than a number.
            txtCount.setText("" + pendingShiftCount)
            txtPendingText.setText("Pending")
            ViewStyler.style(txtCount, Severity.WARNING)
        }

        val proposedSwapCount = item.proposedSwapCount

        if (proposedSwapCount == 0) {
            txtCountProposedSwap.visibility = View.GONE
            txtProposedSwap.visibility = View.GONE
        } else {
            txtCountProposedSwap.visibility = View.VISIBLE
            txtProposedSwap.visibility = View.VISIBLE
            txtCountProposedSwap.setText("" + proposedSwapCount)
            ViewStyler.style(txtCountProposedSwap, Severity.WARNING)

            // The label is plural only above one: a count of 1 shows "Proposed swap" and a count
            // of 3 shows "Proposed swaps".
            val s = if (proposedSwapCount > 1) "s" else ""
            txtProposedSwap.setText("Proposed swap" + s)
        }

    }
}
