/*
 * Fills the dashboard header row that shows a date range, a status label and a count badge for one
 * timesheet group. ButterKnife binds the three text views when the holder is built, and setContent
 * then puts the row into one of three states. An unsynced count above zero wins over a rejected
 * count, so a group with 2 unsynced and 3 rejected timesheets shows "Pending" with a warning badge
 * reading 2. Each state sets the text, style, size and badge visibility again, so a holder bound
 * again for another item keeps nothing from the last one.
 */
package au.com.lordaro.torrinix.android.timesheet.view.viewholder

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.timesheet.view.item.TimesheetDashboardTitleItem
import au.com.lordaro.torrinix.android.util.CountFormatter
import au.com.lordaro.torrinix.android.view.Severity
import au.com.lordaro.torrinix.android.view.TextStyle
import au.com.lordaro.torrinix.android.view.ViewStyler
import au.com.lordaro.torrinix.android.view.recycleview.ItemViewHolder
import au.com.lordaro.torrinix.android.view.recycleview.OnItemClick
import butterknife.BindView
import butterknife.ButterKnife

class TimesheetDashboardTitleViewHolder(inflater: LayoutInflater, parent: ViewGroup) : ItemViewHolder<TimesheetDashboardTitleItem>(inflater, R.layout.list_timesheets_title, parent) {

    @BindView(R.id.dash_timesheets_title_date)
    lateinit var date: TextView

    @BindView(R.id.txt_count_invalid)
    lateinit var txtCountInvalid: TextView

    @BindView(R.id.dash_timesheets_title_status)
    lateinit var status: TextView

    init {
        // Binding has to run here, before any setContent call, because reading a lateinit field
        // that was never bound throws.
        ButterKnife.bind(this, itemView)
    }

    override fun setContent(item: TimesheetDashboardTitleItem, click: OnItemClick?) {
        date.text = item.dateRange

        if (item.numberUnsyncedTimsheet > 0) {
            // Unsynced timesheets
            txtCountInvalid.text = item.numberUnsyncedTimsheet.toString()
            status.text = "Pending"
            ViewStyler.applyTextStyle(status, TextStyle.IMPORTANT)
            // getDimension already returns pixels, so the size is set in px; the default sp unit
            // would scale it a second time.
            status.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.resources.getDimension(R.dimen.txt_size_medium))
            txtCountInvalid.visibility = View.VISIBLE
            ViewStyler.applyBadgeSeverity(txtCountInvalid, Severity.WARNING)
        } else if (item.numberTimesheetRejected > 0) {
            // Error
            txtCountInvalid.text = item.numberTimesheetRejected.toString()
            // The label is "Error" followed by whatever CountFormatter gives for the rejected
            // count, while the badge shows the plain number.
            status.text = "Error${CountFormatter.format(item.numberTimesheetRejected)}"
            ViewStyler.applyTextStyle(status, TextStyle.IMPORTANT)
            status.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.resources.getDimension(R.dimen.txt_size_medium))
            txtCountInvalid.visibility = View.VISIBLE
            ViewStyler.applyBadgeSeverity(txtCountInvalid, Severity.DANGER)
        } else {
            status.text = ""
            ViewStyler.applyTextStyle(status, TextStyle.DEFAULT)
            status.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.resources.getDimension(R.dimen.txt_size_small))
            // The badge text is not cleared here, but GONE hides it and takes away its space.
            txtCountInvalid.visibility = View.GONE
        }
    }
}
