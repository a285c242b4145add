/*
 * Binds one LeaveRequestDto from a LeaveRequestItem into a list_leave_request row. The row shows
 * the category, a single dates line, a status coloured by Severity and an optional divider.
 * ButterKnife fills the view fields in init, before setContent can use them. Row clicks pass the
 * adapter position and the whole DTO to the nested OnClickLeaveRequestListener.
 */
package au.com.lordaro.torrinix.android.leave.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.error.DateParseException
import au.com.lordaro.torrinix.android.leave.view.item.LeaveRequestItem
import au.com.lordaro.torrinix.android.util.DateFormats
import au.com.lordaro.torrinix.android.view.Severity
import au.com.lordaro.torrinix.android.view.ViewStyler
import au.com.lordaro.torrinix.android.view.recycleview.ItemViewHolder
import au.com.lordaro.torrinix.android.view.recycleview.OnItemClick
import butterknife.BindView
import butterknife.ButterKnife
import com.torrinix.service.leave.LeaveRequestDto
import java.util.Date

class LeaveRequestViewHolder(inflater: LayoutInflater,
                             parent: ViewGroup) : ItemViewHolder<LeaveRequestItem>(inflater, R.layout.list_leave_request, parent) {

    @BindView(R.id.type)
    lateinit var type: TextView
    @BindView(R.id.dates)
    lateinit var dates: TextView
    @BindView(R.id.divider)
    lateinit var divider: View
    @BindView(R.id.status)
    lateinit var status: TextView

    init {
        ButterKnife.bind(this, itemView)
    }

    override fun setContent(item: LeaveRequestItem, onItemClicked: OnItemClick?) {

        val leaveRequest = item.item
        this.type.text = leaveRequest.categoryName
        this.dates.text = getDatesText(leaveRequest)
        this.status.text = leaveRequest.status
        val severity = when {
            leaveRequest.isApproved -> Severity.SUCCESS
            leaveRequest.isRejected -> Severity.DANGER
            leaveRequest.isDeclined -> Severity.DANGER
            leaveRequest.isPending -> Severity.WARNING
            else -> Severity.DEFAULT
        }

        ViewStyler.applyStyle(this.status, severity)
        this.divider.visibility = if (item.isShowDivider) View.VISIBLE else View.GONE

        // The listener is reset on each bind because holders are reused. The position is read when
        // the row is clicked, and an onItemClicked that is not an OnClickLeaveRequestListener is
        // ignored.
        itemView.setOnClickListener { view ->
            (onItemClicked as? OnClickLeaveRequestListener)
                ?.onClickLeaveRequest(getAdapterPosition(), leaveRequest)
        }
    }

    /**
     * Builds one string instead of toggling views. If either date fails to parse, it returns an
     * empty string, and equal formatted dates give that one string. Otherwise a from formatted as
     * A and a to formatted as B give "A > B".
     */
    private fun getDatesText(dto: LeaveRequestDto): String {
        var fromDate: Date
        var toDate: Date
        try {
            fromDate = DateFormats.parse(dto.fromDate)
            toDate = DateFormats.parse(dto.toDate)
        } catch (e: DateParseException) {
            e.printStackTrace()
            return ""
        }

        var fromString = DateFormats.dateFormat().format(fromDate)
        val toString = DateFormats.dateFormat().format(toDate)
        return if (fromString.equals(toString, ignoreCase = true)) {
            fromString
        } else {
            fromString = fromString + " > " + toString
            fromString
        }
    }

    /**
     * Unlike OnClickLeaveRequestManagerListener, this hands over the full DTO rather than only its
     * id.
     */
    interface OnClickLeaveRequestListener {

        fun onClickLeaveRequest(position: Int, leaveRequest: LeaveRequestDto)
    }
}
