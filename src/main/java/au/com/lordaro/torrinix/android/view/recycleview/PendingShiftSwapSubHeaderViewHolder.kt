/*
 * Shows a shift swap subheader: a title plus a status label whose text and colour come from the
 * item's biddable, owner and available-for-swap flags and its pending shift count. A biddable item
 * always shows the biddable text and colour, whatever the other flags say.
 */
package au.com.lordaro.torrinix.android.view.recycleview

import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import au.com.lordaro.torrinix.android.R

import butterknife.BindView
import butterknife.ButterKnife

class PendingShiftSwapSubHeaderViewHolder(inflater: LayoutInflater, parent: ViewGroup) : ItemViewHolder(inflater, R.layout.shift_swap_header_viewholder, parent) {

    @BindView(R.id.txt)
    lateinit var txtKey: TextView
    @BindView(R.id.txt_pending_shifts)
    lateinit var txtPendingShifts: TextView

    init {
        ButterKnife.bind(this, itemView)
    }

    override fun setContent(item: BaseItem, click: OnItemClick?) {
        bindItem(item as PendingShiftSwapSubHeaderItem, click)
    }

    fun bindItem(item: PendingShiftSwapSubHeaderItem, click: OnItemClick?) {
        txtKey.text = item.item
        // Any count above zero counts as pending; zero or a negative count means none.
        val hasPendingShifts = item.pendingShiftCount > 0


        // Example: a non-biddable owner, not available for swap, with a count of 0 gets
        // shift_swap_waiting_approval; a non-owner with a count of 0 falls through to the empty
        // string resource.
        txtPendingShifts.setText(
                if (!item.isBiddable) {
                    if (!item.isOwner && hasPendingShifts) R.string.shift_pending
                    else if (item.isOwner && item.isAvailableForSwap && hasPendingShifts) R.string.shift_swap_proposed
                    else if (item.isOwner && item.isAvailableForSwap && !hasPendingShifts) R.string.shift_swap_proposed_awaiting
                    else if (item.isOwner && !item.isAvailableForSwap && hasPendingShifts) R.string.shift_swap_pending
                    else if (item.isOwner && !item.isAvailableForSwap && !hasPendingShifts) R.string.shift_swap_waiting_approval
                    else R.string.empty
                } else R.string.shift_biddable)

        // The colour ignores the pending count. Non-owners get the pending colour even when their
        // text is empty. Owners get the proposed colour when available for swap, and the swap
        // label colour otherwise.
        val textColor = if (!item.isBiddable) {
            if (!item.isOwner) R.color.shift_pending
            else if (item.isOwner && item.isAvailableForSwap) R.color.shift_proposed_swap_label
            else if (item.isOwner && !item.isAvailableForSwap) R.color.shift_swap_label
            else R.color.shift_swap_label
        } else {
            R.color.shift_biddable
        }

        txtPendingShifts.setTextColor(ContextCompat.getColor(txtPendingShifts.context, textColor))
    }
}
