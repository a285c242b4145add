/*
 * Renders one leave request from a LeaveRequestDto as a list row with its category, date range and
 * status badge. Row taps are forwarded, together with the request, to the adapter's listener. The
 * item id is hashed from a fixed prefix plus the request id. equals and hashCode add the whole DTO
 * to the base Item comparison, so a changed DTO makes the row compare as different.
 */
package au.com.lordaro.torrinix.android.leave.view.item

import android.view.View
import android.widget.TextView
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.adapter.ItemViewHolder2
import au.com.lordaro.torrinix.android.util.ui.DateSpanView
import au.com.lordaro.torrinix.android.util.ui.setVisibleOr
import au.com.lordaro.torrinix.android.view.BadgeStatus
import au.com.lordaro.torrinix.android.view.applyStatusStyle
import app.datetime.toDate
import au.com.lordaro.torrinix.android.adapter.ItemType
import com.torrinix.service.leave.model.LeaveRequestDto

class LeaveRequestItem(val leaveRequest: LeaveRequestDto) : Item(("LeaveRequestem " + leaveRequest.id).hashCode().toLong(), false, ItemType.DISPLAY, R.layout.list_leave_request) {

    override fun onBindViewHolder(viewHolder: ItemViewHolder2, position: Int, listener: () -> ItemActionListener?) {

        val view = viewHolder.itemView
        val txtType = view.findViewById<TextView>(R.id.leave_type)
        val dateSpan = view.findViewById<DateSpanView>(R.id.leave_dates)
        val txtStatus = view.findViewById<TextView>(R.id.leave_status)
        val divider = view.findViewById<View>(R.id.divider)

        txtType.text = leaveRequest.categoryName
        dateSpan.setDateRange(leaveRequest.fromDate.toDate(), leaveRequest.toDate.toDate())
        txtStatus.text = leaveRequest.status

        // Status flags are tested in order, so a request flagged both approved and rejected shows
        // SUCCESS; a request with no flag set falls back to DEFAULT.
        val badge = when {
            leaveRequest.isApproved -> BadgeStatus.SUCCESS
            leaveRequest.isRejected -> BadgeStatus.DANGER
            leaveRequest.isDeclined -> BadgeStatus.DANGER
            leaveRequest.isPending -> BadgeStatus.WARNING
            else -> BadgeStatus.DEFAULT
        }

        txtStatus.applyStatusStyle(badge)

        divider.setVisibleOr(isShowDivider)

        // The listener is fetched on each tap. If it does not implement
        // OnClickLeaveRequestListener, the tap is ignored. The position passed is the adapter
        // position at tap time.
        view.setOnClickListener {
            (listener() as? OnClickLeaveRequestListener)
                    ?.onClickLeaveRequest(viewHolder.adapterPosition, leaveRequest)
        }

    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LeaveRequestItem) return false
        if (!super.equals(other)) return false

        if (leaveRequest != other.leaveRequest) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + leaveRequest.hashCode()
        return result
    }


    /**
     * Callback for taps on this row, receiving the whole DTO rather than only its id.
     */
    interface OnClickLeaveRequestListener {
        fun onClickLeaveRequest(position: Int, leaveRequest: LeaveRequestDto)
    }

}
