package au.com.lordaro.torrinix.android.roster.view.item

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.adapter.ItemViewHolder2
import au.com.lordaro.torrinix.android.roster.R
import au.com.lordaro.torrinix.android.shift.model.ClockInStatus
import au.com.lordaro.torrinix.android.shift.model.badgeColor
import au.com.lordaro.torrinix.android.shift.model.toFriendlyName
import au.com.lordaro.torrinix.android.util.ui.setVisibleOr
import au.com.lordaro.torrinix.android.view.ViewStyles
import java.io.Serializable

/**
 * A list item showing a shift request.
 *
 * @property shift The shift data to render.
 */
class RosterShiftRequestItem(
    val shift: Data
) : Item(
    // The suffix is the simple name of the Item companion class.
    itemId = "${shift.shiftRequestId}${Item.javaClass.simpleName}".hashCode().toLong(),
    layoutId = R.layout.list_shift_request
) {

    /**
     * Items are equal when the base item and the shift data are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RosterShiftRequestItem) return false
        // Base fields are compared first, so two items with equal shift data can still differ.
        if (!super.equals(other)) return false

        if (shift != other.shift) return false

        return true
    }

    /**
     * Combines the same two parts that equals compares, keeping equal items' hashes equal.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + shift.hashCode()
        return result
    }

    /**
     * A listener interface for this item.
     */
    interface OnShiftRequestClick {

        /**
         * Called when the user clicks on a shift.
         *
         * @param shiftRequestId The shift request ID.
         */
        fun onShiftClicked(position: Int, shiftRequestId: Long)
    }

    /**
     * Every view's visibility is set on each bind, so nothing carries over from an item previously
     * bound to this holder. A click reports the holder's position at click time, and only reaches
     * listeners implementing OnShiftRequestClick.
     */
    override fun onBindViewHolder(
        viewHolder: ItemViewHolder2,
        position: Int,
        listener: () -> ItemActionListener?
    ) {
        val textTime = viewHolder.itemView.findViewById<TextView>(R.id.txt_time)
        val textDuration = viewHolder.itemView.findViewById<TextView>(R.id.txt_duration)
        val textTitle = viewHolder.itemView.findViewById<TextView>(R.id.txt_title)
        val textBadge = viewHolder.itemView.findViewById<TextView>(R.id.txt_badge)
        val textStatusBadge = viewHolder.itemView.findViewById<TextView>(R.id.txt_status_badge)

        val layoutBadge = viewHolder.itemView.findViewById<View>(R.id.layout_badge)

        val imgWarning = viewHolder.itemView.findViewById<View>(R.id.img_warning)
        val imgOvernightDuration = viewHolder.itemView.findViewById<View>(R.id.img_overnight_duration)
        val imgBreakDuration = viewHolder.itemView.findViewById<View>(R.id.img_break_duration)
        val imgOvernightBadge = viewHolder.itemView.findViewById<View>(R.id.img_overnight_badge)
        val imgBreakBadge = viewHolder.itemView.findViewById<View>(R.id.img_break_badge)
        val divider = viewHolder.itemView.findViewById<View>(R.id.divider)

        // Configure the title text
        textTitle.text = shift.employeeName
        // A null or blank employee name hides the title.
        textTitle.setVisibleOr(!shift.employeeName.isNullOrBlank())

        // Configure the time text.
        textTime.text = shift.startTime

        // Configure the duration text.
        textDuration.text = listOfNotNull(
            shift.costFormatted?.takeIf { it.isNotBlank() && shift.showCost },
            shift.durationFormatted,
            shift.locationName
        ).joinToString(" • ")

        // Configure the warning icon.
        imgWarning.setVisibleOr(shift.showWarning)

        // The divider with the bottom item.
        divider.setVisibleOr(isShowDivider)

        // The role badge needs both a non-blank name and a colour. If either is missing, the break
        // and overnight icons move beside the duration.
        val showBadge = (shift.roleName.isNullOrBlank() == false) && shift.roleColor != null

        layoutBadge.setVisibleOr(showBadge)

        if (showBadge) {
            textBadge.text = shift.roleName

            ViewStyles.applyBadgeStyle(
                textBadge,
                shift.roleColor ?: ContextCompat.getColor(viewHolder.itemView.context, R.color.colorPrimary),
                false
            )
        }

        // Show the break and overnight icons on the badge when it is visible, otherwise beside the duration.
        imgBreakBadge.setVisibleOr(shift.showBreak && showBadge)
        imgOvernightBadge.setVisibleOr(shift.showOvernight && showBadge)

        // These are the negations of the badge checks above, so each icon shows in at most one
        // place.
        imgBreakDuration.setVisibleOr(shift.showBreak && !showBadge)
        imgOvernightDuration.setVisibleOr(shift.showOvernight && !showBadge)

        // Configure the shift status.
        val friendlyStatus = shift.clockInStatus?.toFriendlyName()

        // A null status, or one with no friendly name, hides the status badge.
        textStatusBadge.setVisibleOr(friendlyStatus != null)
        // Assigned even when null, which clears text left over from an earlier bind.
        textStatusBadge.text = friendlyStatus
        // The badge style is only reapplied when the status maps to a colour.
        shift.clockInStatus?.badgeColor()?.let { color ->
            ViewStyles.applyBadgeStyle(textStatusBadge, ContextCompat.getColor(textStatusBadge.context, color), true)
        }

        // Configure the click listener.
        viewHolder.itemView.setOnClickListener {
            (listener() as? OnShiftRequestClick)?.onShiftClicked(
                viewHolder.adapterPosition,
                shift.shiftRequestId
            )
        }
    }

    /**
     * Every field takes part in the generated equals, so a change to any field makes the item
     * compare unequal.
     */
    data class Data(
        val shiftRequestId: Long,
        val employeeName: String?,
        val showWarning: Boolean,
        val startTime: String?,
        val locationName: String?,
        val durationFormatted: String?,
        val costFormatted: String?,
        val showCost: Boolean,
        val roleName: String?,
        val roleColor: Int?,
        val showBreak: Boolean,
        val showOvernight: Boolean,
        val clockInStatus: ClockInStatus?
    ) : Serializable
}
