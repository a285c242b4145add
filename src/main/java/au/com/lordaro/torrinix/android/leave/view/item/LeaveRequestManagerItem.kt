/*
 * Renders a leave request for a manager's list: category, date range, status badge and leave
 * amount, plus icons for exceeded balance, notes and attachments. Each of these is shown or hidden
 * from the LeaveRequest fields. Taps are passed to a LeaveRequestClickListener with only the
 * request id. The item id is hashed from a fixed prefix and the request id, while equals and
 * hashCode also cover the whole LeaveRequest, so edits to the request mark the row as changed.
 */
package au.com.lordaro.torrinix.android.leave.view.item

import android.view.View
import android.widget.ImageView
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
import au.com.lordaro.torrinix.android.adapter.ItemType

class LeaveRequestManagerItem(val leaveRequest: LeaveRequest) :
        Item(("LeaveRequestManagerViewHolder " + leaveRequest.id).hashCode().toLong(), false, ItemType.DISPLAY,
                R.layout.list_leave_request_manager) {

    override fun onBindViewHolder(viewHolder: ItemViewHolder2, position: Int, listener: () -> ItemActionListener?) {

        val view = viewHolder.itemView
        val txtType = view.findViewById<TextView>(R.id.leave_type)
        val dateSpan = view.findViewById<DateSpanView>(R.id.leave_dates)
        val imgAttachments = view.findViewById<ImageView>(R.id.img_attachment)
        val imgNotes = view.findViewById<ImageView>(R.id.img_notes)
        val txtStatus = view.findViewById<TextView>(R.id.leave_status)
        val divider = view.findViewById<View>(R.id.divider)
        val txtLeaveHours = view.findViewById<TextView>(R.id.txt_leave_hours)
        val imgWarning = view.findViewById<ImageView>(R.id.img_warning)

        txtType.text = leaveRequest.categoryName
        dateSpan.setDateRange(leaveRequest.fromDate.toDate(), leaveRequest.toDate.toDate())
        txtStatus.text = leaveRequest.status
        // With totalUnits 7.5 and totalUnitType "HOURS" this gives "7.5 hours"; a null totalUnits
        // yields null, and the line below then hides the view.
        val leaveHours: CharSequence? = leaveRequest.totalUnits?.let { "$it ${leaveRequest.totalUnitType.toLowerCase()}" }
        txtLeaveHours.text = leaveHours
        txtLeaveHours.setVisibleOr(!leaveHours.isNullOrEmpty())
        imgWarning.setVisibleOr(leaveRequest.exceedsBalance)

        // Flags are checked in order, so approved wins over any other flag and a request with no
        // flag set gets DEFAULT.
        val badge = when {
            leaveRequest.isApproved -> BadgeStatus.SUCCESS
            leaveRequest.isRejected -> BadgeStatus.DANGER
            leaveRequest.isDeclined -> BadgeStatus.DANGER
            leaveRequest.isPending -> BadgeStatus.WARNING
            else -> BadgeStatus.DEFAULT
        }
        txtStatus.applyStatusStyle(badge)
        // Notes that are only whitespace hide the notes icon, while any non-null attachmentUrl,
        // even an empty one, shows the attachment icon.
        imgNotes.setVisibleOr(!leaveRequest.notes.isNullOrBlank())
        imgAttachments.setVisibleOr(leaveRequest.attachmentUrl != null)
        divider.setVisibleOr(isShowDivider)

        // on click leave request listener
        view.setOnClickListener {
            (listener() as? LeaveRequestClickListener)
                    ?.onClickLeaveRequest(viewHolder.adapterPosition, leaveRequest.id)
        }

    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LeaveRequestManagerItem) return false
        if (!super.equals(other)) return false

        if (leaveRequest != other.leaveRequest) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + leaveRequest.hashCode()
        return result
    }

}
