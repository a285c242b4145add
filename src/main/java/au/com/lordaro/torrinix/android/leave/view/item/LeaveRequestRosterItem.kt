/*
 * Draws one leave request as a row in a roster list, showing dates, category, employee name, unit
 * total and icons for balance warning, notes and attachment. The item id is derived from the
 * request id, so the adapter can track the row across updates. equals and hashCode also compare
 * the whole request, so a row with the same id but changed content counts as different. A click on
 * the row is passed on only when the current listener is a LeaveRequestClickListener.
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
import app.datetime.toDate

/**
 * The id hashes a prefixed string such as "LeaveRequestRosterViewHolder 42" to an Int and widens
 * it to Long. The prefix makes it differ from the overlapping-item key for the same request.
 */
class LeaveRequestRosterItem(val leaveRequest: LeaveRequest) : Item(
    layoutId = R.layout.list_leave_request_roster,
    itemId = "LeaveRequestRosterViewHolder ${leaveRequest.id}".hashCode().toLong(),
    isShowDivider = true
) {

    override fun onBindViewHolder(
        viewHolder: ItemViewHolder2,
        position: Int,
        listener: () -> ItemActionListener?
    ) {
        viewHolder.itemView.run {

            val leaveRequestType: TextView = findViewById(R.id.leave_type)
            val leaveRequestDates: DateSpanView = findViewById(R.id.leave_dates)
            val leaveEmployeeName: TextView = findViewById(R.id.leave_employee_name)
            val leaveType: TextView = findViewById(R.id.leave_type)
            val divider: View = findViewById(R.id.divider)
            val imgAttachment: ImageView = findViewById(R.id.img_attachment)
            val imgNote: ImageView = findViewById(R.id.img_notes)
            val imgWarning: ImageView = findViewById(R.id.img_warning)
            val txtLeaveHours: TextView = findViewById(R.id.txt_leave_hours)

            leaveRequestDates.setDateRange(
                leaveRequest.fromDate.toDate(),
                leaveRequest.toDate.toDate()
            )

            leaveRequestType.text = leaveRequest.categoryName
            leaveEmployeeName.text = leaveRequest.employeeName
            leaveType.text = leaveRequest.categoryName

            // Null totalUnits gives null text. Otherwise the value is shown as a Float with the
            // unit type lowercased in the default locale, so 8 with "Hours" becomes "8.0 hours".
            val totalUnitType = leaveRequest.totalUnits?.let { "${it.toFloat()} ${leaveRequest.totalUnitType.toLowerCase()}" }
            txtLeaveHours.text = totalUnitType
            // Visibility follows whether the built string is non-empty, so a request without
            // totalUnits never shows a stale label.
            txtLeaveHours.setVisibleOr(!totalUnitType.isNullOrEmpty())


            imgWarning.setVisibleOr(leaveRequest.exceedsBalance)

            // isNullOrBlank means notes made only of whitespace do not light the note icon.
            val hasNotes = !leaveRequest.notes.isNullOrBlank()
            imgNote.setVisibleOr(hasNotes)

            // Only the presence of a URL is checked, so even an empty URL shows the attachment
            // icon.
            imgAttachment.setVisibleOr(leaveRequest.attachmentUrl != null)

            divider.setVisibleOr(isShowDivider)

            // The listener lambda and adapterPosition are read at click time, not at bind time, so
            // the current listener and position are used. Listeners of any other type are ignored
            // by the safe cast.
            setOnClickListener {
                (listener.invoke() as? LeaveRequestClickListener)?.onClickLeaveRequest(
                    viewHolder.adapterPosition,
                    leaveRequest.id
                )
            }
        }
    }

    /**
     * Equality needs the same class, equal base Item state and an equal LeaveRequest. hashCode
     * combines the same parts, so equal items hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LeaveRequestRosterItem) return false
        if (!super.equals(other)) return false
        return leaveRequest == other.leaveRequest
    }

    override fun hashCode(): Int {
        return super.hashCode() * 31 + leaveRequest.hashCode()
    }
}
