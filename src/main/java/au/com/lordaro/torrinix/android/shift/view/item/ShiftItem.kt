/*
 * Binds one shift row: its time range, its location, an optional pending-swap title, at most one
 * status icon, and a dimmed look for shifts not in the future. The time text comes from
 * ShiftTimeFormatter; a DateParseException is logged and replaced by the raw start and end values.
 * The icon is chosen by priority: swap first, then bidding, then request approval, each gated by
 * the constructor's permission flags. Row clicks reach only a listener that also implements the
 * nested OnShiftClick interface.
 */
package au.com.lordaro.torrinix.android.shift.view.item

import android.util.Log
import android.view.View
import app.datetime.DatePattern
import app.datetime.parseOrThrow
import app.error.DateParseException
import app.error.toFriendlyMessage
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.adapter.ItemViewHolder2 as ItemViewHolder
import au.com.lordaro.torrinix.android.shift.R
import au.com.lordaro.torrinix.android.shift.databinding.ListShiftBinding
import au.com.lordaro.torrinix.android.shift.format.ShiftTimeFormatter
import au.com.lordaro.torrinix.android.shift.format.getSwapTitle
import au.com.lordaro.torrinix.android.shift.model.shiftRequiresUserAttention
import au.com.lordaro.torrinix.android.util.ui.setVisibleOr
import com.torrinix.service.shift.ShiftDto
import com.torrinix.service.shift.isProposedShiftSwap

class ShiftItem(
        val shift: ShiftDto,
        val isInFuture: Boolean,
        val canUserApproveShiftRequest: Boolean,
        val canUserDeclineShiftRequest: Boolean,
        val canUserAcceptSwaps: Boolean,
        val canUserDoBiddings: Boolean
) : Item(
        itemId = "${shift.id}${Item.Companion.javaClass.simpleName}".hashCode().toLong(),
        layoutId = R.layout.list_shift
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShiftItem) return false
        if (!super.equals(other)) return false

        if (shift != other.shift) return false
        if (isInFuture != other.isInFuture) return false
        if (canUserApproveShiftRequest != other.canUserApproveShiftRequest) return false
        if (canUserDeclineShiftRequest != other.canUserDeclineShiftRequest) return false
        if (canUserAcceptSwaps != other.canUserAcceptSwaps) return false
        if (canUserDoBiddings != other.canUserDoBiddings) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + shift.hashCode()
        result = 31 * result + isInFuture.hashCode()
        result = 31 * result + canUserApproveShiftRequest.hashCode()
        result = 31 * result + canUserDeclineShiftRequest.hashCode()
        result = 31 * result + canUserAcceptSwaps.hashCode()
        result = 31 * result + canUserDoBiddings.hashCode()
        return result
    }

    /**
     * A listener has to implement this as well as ItemActionListener to receive row clicks;
     * otherwise taps are ignored.
     */
    interface OnShiftClick {
        fun onShiftClicked(position: Int, shift: ShiftDto)
    }

    override fun onBindViewHolder(viewHolder: ItemViewHolder, position: Int, listener: () -> ItemActionListener?) {
        val shiftItemViewHolder = ListShiftBinding.bind(viewHolder.itemView)
        try {
            // Try to parse a date from the shift start time (which is a full DateTime)
            val startTimeDate = ShiftTimeFormatter.parseStartTime(shift)
            // A null start time is turned into a DateParseException, so it falls back to the raw
            // text in the same way as a parse failure.
            shiftItemViewHolder.shiftTimes.text = startTimeDate?.let {
                ShiftTimeFormatter.formatTimeRange(it, shift.endTime.parseOrThrow())
            } ?: throw DateParseException("No startTimeDate")
        } catch (e: DateParseException) {
            // The start time could not be used, so show the raw start and end times.
            Log.e(shiftItemViewHolder.javaClass.simpleName, e.toFriendlyMessage(), e)
            // The raw values are joined by two spaces, e.g. start "A" and end "B" show as "A  B".
            shiftItemViewHolder.shiftTimes.text = "${shift.startTime}  ${shift.endTime}"
        }
        shiftItemViewHolder.shiftLocation.text = shift.locationName
        // The listener is fetched on each tap and adapterPosition is read then, so the reported
        // index follows later moves of the row.
        shiftItemViewHolder.root.setOnClickListener {
            (listener() as? OnShiftClick)?.onShiftClicked(viewHolder.adapterPosition, shift)
        }
        // Reset to GONE first because row views are reused; it becomes visible again only for a
        // pending swap that the user may accept.
        shiftItemViewHolder.dashNextShiftSwap.visibility = View.GONE

        if (shift.pendingSwap != null && canUserAcceptSwaps) {
            shiftItemViewHolder.dashNextShiftSwap.visibility = View.VISIBLE
            shiftItemViewHolder.dashNextShiftSwap.text = shift.pendingSwap?.let { it.getSwapTitle() }
        }

        // The first matching branch wins. A biddable shift with an acceptable pending swap
        // therefore shows a swap icon: the opportunity icon if the swap is proposed, otherwise the
        // plain swap icon.
        val iconResourceId: Int? = when {
            shift.pendingSwap != null && canUserAcceptSwaps -> {
                if (shift.pendingSwap.isProposedShiftSwap()) {
                    R.drawable.ic_shift_swap_opportunity_24dp
                } else {
                    R.drawable.ic_shift_swap_24dp
                }
            }

            canUserDoBiddings && shift.isBiddable -> R.drawable.ic_shift_bidding_24dp

            // Requires the shift to need attention and the user to hold at least one of the
            // approve or decline permissions.
            shift.shiftRequiresUserAttention() &&
                    (canUserApproveShiftRequest || canUserDeclineShiftRequest) ->
                R.drawable.ic_approve_shift_request_24dp

            else -> null
        }

        // With no icon, the old drawable is left in place, but the view is hidden by the next
        // line.
        if (iconResourceId != null) {
            shiftItemViewHolder.imgBg.setImageResource(iconResourceId)
        }

        shiftItemViewHolder.imgBg.setVisibleOr(iconResourceId != null)

        // Visually indicate next and past dates.
        val contentAlpha = if (isInFuture) 1f else 0.3f
        // Shifts whose isInFuture flag is false draw both content and icon at 30% opacity; others
        // draw at full opacity.
        shiftItemViewHolder.layoutContent.alpha = contentAlpha
        shiftItemViewHolder.imgBg.alpha = contentAlpha

        val divider = viewHolder.itemView.findViewById<View>(R.id.divider)
        divider.setVisibleOr(isShowDivider)
    }
}
