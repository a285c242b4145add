/*
 * Binds a LeaveRequest held by a LeaveRequestManagerItem into a list_leave_request_manager row.
 * ButterKnife fills the lateinit view fields in init, so setContent can use them. Each setContent
 * call writes the category, dates, status and hours, sets the warning, notes, attachment and
 * divider visibility, and colours the status by Severity. It also registers a click that reports
 * the position and request id to an OnClickLeaveRequestManagerListener.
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
import au.com.lordaro.torrinix.android.leave.view.item.LeaveRequestManagerItem
import au.com.lordaro.torrinix.android.util.CountFormatter
import au.com.lordaro.torrinix.android.util.DateFormats
import au.com.lordaro.torrinix.android.util.ui.ViewVisibility
import au.com.lordaro.torrinix.android.view.Severity
import au.com.lordaro.torrinix.android.view.ViewStyler
import au.com.lordaro.torrinix.android.view.recycleview.ItemViewHolder
import au.com.lordaro.torrinix.android.view.recycleview.OnItemClick
import butterknife.BindView
import butterknife.ButterKnife
import java.util.Date

class LeaveRequestManagerViewHolder(inflater: LayoutInflater,
                                    parent: ViewGroup) : ItemViewHolder<LeaveRequestManagerItem>(inflater, R.layout.list_leave_request_manager, parent) {

    @BindView(R.id.type)
    lateinit var type: TextView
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
    @BindView(R.id.txtLeaveHours)
    lateinit var txtLeaveHours: TextView
    @BindView(R.id.imgNotes)
    lateinit var imgNotes: ImageView
    @BindView(R.id.imgAttachments)
    lateinit var imgAttachments: ImageView
    @BindView(R.id.imgWarning)
    lateinit var imgWarning: ImageView


    init {
        // Must run in init, because every lateinit view field is unset until this call and reading
        // one before it throws.
        ButterKnife.bind(this, itemView)
    }

    override fun setContent(item: LeaveRequestManagerItem, onItemClicked: OnItemClick?) {
        val leaveRequest = item.item
        this.type.text = leaveRequest.categoryName
        setDatesText(leaveRequest)
        this.status.text = leaveRequest.status
        val hours = leaveRequest.hours
        // Null hours give null text, and the label is hidden below. Otherwise the number is
        // printed as it is, and the suffix after " hour" is chosen from its whole-number part via
        // toInt.
        val hoursText = if (hours == null) null else hours.toString() + " hour" + CountFormatter.suffix(hours.toInt())
        this.txtLeaveHours.text = hoursText
        ViewVisibility.applyVisibility(txtLeaveHours, hoursText != null && !hoursText.isEmpty())
        ViewVisibility.applyVisibility(imgWarning, leaveRequest.hasWarning)
        // Branches are tried in order and the first true flag wins, so a request that is both
        // approved and pending is styled SUCCESS. Rejected and declined share DANGER, and a
        // request with no flag falls back to DEFAULT.
        val severity = when {
            leaveRequest.isApproved -> Severity.SUCCESS
            leaveRequest.isRejected -> Severity.DANGER
            leaveRequest.isDeclined -> Severity.DANGER
            leaveRequest.isPending -> Severity.WARNING
            else -> Severity.DEFAULT
        }

        ViewStyler.applyStyle(this.status, severity)
        val notes = leaveRequest.notes
        // Notes that are only whitespace count as none, while any non-null attachments value shows
        // the icon.
        ViewVisibility.applyVisibility(imgNotes, notes != null && !notes.isBlank())
        ViewVisibility.applyVisibility(imgAttachments, leaveRequest.attachments != null)
        ViewVisibility.applyVisibility(divider, item.isShowDivider)

        // The listener is replaced on every bind because holders are reused. adapterPosition is
        // read when the row is clicked, and a listener that does not implement
        // OnClickLeaveRequestManagerListener makes the click do nothing.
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

        // Every branch sets the visibility of all three date views, because a reused holder keeps
        // the last item's state. If either date failed to parse, all three are hidden; a failed
        // from date means the to date is never parsed.
        if (fromDate != null && toDate != null) {
            this.txtDateFrom.visibility = View.VISIBLE
            val fromString = DateFormats.dateFormat().format(fromDate)
            val toString = DateFormats.dateFormat().format(toDate)
            // Dates are compared after formatting, so a from and a to that print the same text
            // collapse to one date with no arrow.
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
