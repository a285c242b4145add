/*
 * Binds a LeaveRequest from an OverlappingLeaveRequestManagerItem into an
 * overlapping_leave_request row. The row is labelled with the request's name rather than its
 * category and has no hours or icon views. ButterKnife fills the lateinit view fields in init, so
 * they are ready before setContent. setContent writes the name, from and to dates,
 * Severity-coloured status and divider. Clicks go to OnClickLeaveRequestManagerListener with the
 * position and request id, the same callback the manager row uses.
 */
package au.com.lordaro.torrinix.android.leave.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import au.com.api.client.model.leave.LeaveRequest
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.error.DateParseException
import au.com.lordaro.torrinix.android.leave.view.item.OverlappingLeaveRequestManagerItem
import au.com.lordaro.torrinix.android.util.DateFormats
import au.com.lordaro.torrinix.android.view.Severity
import au.com.lordaro.torrinix.android.view.ViewStyler
import au.com.lordaro.torrinix.android.view.recycleview.ItemViewHolder
import au.com.lordaro.torrinix.android.view.recycleview.OnItemClick
import butterknife.BindView
import butterknife.ButterKnife
import java.util.Date

class OverlappingLeaveRequestManagerViewHolder(inflater: LayoutInflater,
                                               parent: ViewGroup) : ItemViewHolder<OverlappingLeaveRequestManagerItem>(inflater, R.layout.overlapping_leave_request, parent) {

    @BindView(R.id.name)
    lateinit var name: TextView
    @BindView(R.id.divider)
    lateinit var divider: View
    @BindView(R.id.status)
    lateinit var status: TextView
    @BindView(R.id.txtDateFrom)
    lateinit var txtDateFrom: TextView
    @BindView(R.id.txtDateTo)
    lateinit var txtDateTo: TextView
    @BindView(R.id.imgArrow)
    lateinit var imgArrow: ImageView


    init {
        ButterKnife.bind(this, itemView)
    }

    override fun setContent(item: OverlappingLeaveRequestManagerItem, onItemClicked: OnItemClick?) {
        val leaveRequest = item.item
        this.name.text = leaveRequest.name
        setDatesText(leaveRequest)
        this.status.text = leaveRequest.status
        // The first matching flag wins. Rejected and declined both map to DANGER, and a request
        // with none of the flags is DEFAULT.
        val severity = when {
            leaveRequest.isApproved -> Severity.SUCCESS
            leaveRequest.isRejected -> Severity.DANGER
            leaveRequest.isDeclined -> Severity.DANGER
            leaveRequest.isPending -> Severity.WARNING
            else -> Severity.DEFAULT
        }

        ViewStyler.applyStyle(this.status, severity)
        this.divider.visibility = if (item.isShowDivider) View.VISIBLE else View.GONE

        // The listener is registered again on each bind because holders are recycled.
        // adapterPosition is taken at click time, and the safe cast skips listeners of any other
        // type.
        itemView.setOnClickListener { view -> (onItemClicked as? OnClickLeaveRequestManagerListener)?.onClickLeaveRequest(adapterPosition, leaveRequest.id) }
    }

    private fun setDatesText(leaveRequest: LeaveRequest) {
        var fromDate: Date? = null
        var toDate: Date? = null
        try {
            fromDate = DateFormats.parse(leaveRequest.fromDate)
            toDate = DateFormats.parse(leaveRequest.toDate)
        } catch (e: DateParseException) {
            e.printStackTrace()
        }

        // Both dates must parse for anything to show, and a failure on the from date leaves the to
        // date unparsed. In that case all three date views are hidden, so a reused row shows no
        // stale dates.
        if (fromDate != null && toDate != null) {
            this.txtDateFrom.visibility = View.VISIBLE
            val fromString = DateFormats.dateFormat().format(fromDate)
            val toString = DateFormats.dateFormat().format(toDate)
            // Formatted strings are compared, so dates that print alike show as one date, with the
            // to text and the arrow hidden.
            if (fromString.equals(toString, ignoreCase = true)) {
                this.txtDateFrom.text = fromString
                this.txtDateTo.visibility = View.GONE
                this.imgArrow.visibility = View.GONE
            } else {
                this.txtDateFrom.text = fromString
                this.txtDateTo.visibility = View.VISIBLE
                this.imgArrow.visibility = View.VISIBLE
                this.txtDateTo.text = toString
            }
        } else {
            this.txtDateFrom.visibility = View.GONE
            this.txtDateTo.visibility = View.GONE
            this.imgArrow.visibility = View.GONE
        }
    }
}
