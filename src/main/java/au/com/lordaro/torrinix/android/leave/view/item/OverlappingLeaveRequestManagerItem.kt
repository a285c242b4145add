/*
 * Draws a leave request that overlaps another one as a compact row for managers. The row holds the
 * employee name, the date span and a status badge whose style comes from the request's status
 * flags, not from its text. The item id hashes a prefixed string built from the request id. equals
 * and hashCode also include the full request, so the adapter treats changed content as a different
 * item. Clicks forward the adapter position and request id to a LeaveRequestClickListener when the
 * current listener is one.
 */
package au.com.lordaro.torrinix.android.leave.view.item

import android.view.View
import android.widget.TextView
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.adapter.ItemViewHolder2
import au.com.lordaro.torrinix.android.leave.form.LeaveRequestClickListener
import au.com.lordaro.torrinix.android.leave.model2.LeaveRequest
import au.com.lordaro.torrinix.android.util.ui.DateSpanView
import au.com.lordaro.torrinix.android.util.ui.setVisibleOr
import au.com.lordaro.torrinix.android.view.BadgeStatus
import au.com.lordaro.torrinix.android.view.applyStatusStyle
import app.datetime.toDate

/**
 * isShowDivider is not passed here, so divider visibility follows the Item default.
 */
class OverlappingLeaveRequestManagerItem(
    val leaveRequest: LeaveRequest
) : Item(
    layoutId = R.layout.overlapping_leave_request,
    itemId = "OverlappingLeaveRequestManagerViewHolder ${leaveRequest.id}".hashCode().toLong()
) {

    override fun onBindViewHolder(
        viewHolder: ItemViewHolder2,
        position: Int,
        listener: () -> ItemActionListener?
    ) {
        viewHolder.itemView.run {

            val leaveName = findViewById<TextView>(R.id.leave_name)
            val leaveDates = findViewById<DateSpanView>(R.id.leave_dates)
            val leaveStatus = findViewById<TextView>(R.id.leave_status)
            val divider = findViewById<View>(R.id.divider)

            leaveName.text = leaveRequest.employeeName
            leaveDates.setDateRange(
                leaveRequest.fromDate.toDate(),
                leaveRequest.toDate.toDate()
            )
            // The raw status string is displayed unchanged. Only the badge style below depends on
            // the boolean flags.
            leaveStatus.text = leaveRequest.status
            leaveStatus.applyStatusStyle(
                when {
                    leaveRequest.isApproved -> BadgeStatus.SUCCESS
                    leaveRequest.isRejected -> BadgeStatus.DANGER
                    leaveRequest.isDeclined -> BadgeStatus.DANGER
                    leaveRequest.isPending -> BadgeStatus.WARNING
                    else -> BadgeStatus.DEFAULT
                }
            )

            divider.setVisibleOr(isShowDivider)

            // As in the roster row, the listener and adapterPosition are read when the click
            // happens, so a row that has moved reports its current position.
            setOnClickListener {
                (listener.invoke() as? LeaveRequestClickListener)?.onClickLeaveRequest(
                    viewHolder.adapterPosition,
                    leaveRequest.id
                )
            }
        }
    }

    /**
     * Two rows are equal only if they are the same class, equal as Item, and hold equal
     * LeaveRequest values. hashCode mixes the same parts.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OverlappingLeaveRequestManagerItem) return false
        if (!super.equals(other)) return false
        return leaveRequest == other.leaveRequest
    }

    override fun hashCode(): Int {
        return super.hashCode() * 31 + leaveRequest.hashCode()
    }
}
