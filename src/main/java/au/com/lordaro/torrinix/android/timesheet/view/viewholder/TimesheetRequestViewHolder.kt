/*
 * Fills one timesheet request row in a list: up to three text lines, optional time, location, cost
 * and work type rows, a status label coloured by its value, marker icons and a divider.
 * ButterKnife binds every view when the holder is built, and setContent reads the item's data and
 * sets the content and visibility of every view each time it binds. The order of the three lines
 * depends on groupBy, and getDateDetails and getTimeDetails build the date and time text those
 * lines share. The item's units value decides both whether the duration row appears and which text
 * getTimeDetails returns.
 */
package au.com.lordaro.torrinix.android.timesheet.view.viewholder

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.timesheet.view.item.TimesheetRequestItem
import au.com.lordaro.torrinix.android.util.DateFormats
import au.com.lordaro.torrinix.android.util.DurationFormatter
import au.com.lordaro.torrinix.android.util.ui.ViewVisibility
import au.com.lordaro.torrinix.android.view.Severity
import au.com.lordaro.torrinix.android.view.ViewStyler
import au.com.lordaro.torrinix.android.view.recycleview.ItemViewHolder
import au.com.lordaro.torrinix.android.view.recycleview.OnItemClick
import au.com.lordaro.torrinix.android.date.DateFormatter
import butterknife.BindView
import butterknife.ButterKnife

class TimesheetRequestViewHolder(inflater: LayoutInflater, parent: ViewGroup) : ItemViewHolder<TimesheetRequestItem>(inflater, R.layout.list_timesheet_request, parent) {

    @BindView(R.id.txt_line_1)
    lateinit var txtLine1: TextView

    @BindView(R.id.txt_line_2)
    lateinit var txtLine2: TextView

    @BindView(R.id.txt_line_3)
    lateinit var txtLine3: TextView

    @BindView(R.id.timesheet_duration)
    lateinit var duration: TextView

    @BindView(R.id.layout_time)
    lateinit var layoutTime: View

    @BindView(R.id.timesheet_location)
    lateinit var location: TextView

    @BindView(R.id.layout_location)
    lateinit var layoutLocation: View

    @BindView(R.id.layout_cost)
    lateinit var layoutCost: View

    @BindView(R.id.timesheet_cost)
    lateinit var cost: TextView

    @BindView(R.id.layout_type)
    lateinit var layoutType: View

    @BindView(R.id.timesheet_type)
    lateinit var type: TextView

    @BindView(R.id.timesheet_status)
    lateinit var status: TextView

    @BindView(R.id.img_notes)
    lateinit var layoutNotes: View

    @BindView(R.id.img_attachment)
    lateinit var layoutAttachments: View

    @BindView(R.id.img_warning)
    lateinit var layoutWarning: View

    @BindView(R.id.divider)
    lateinit var divider: View

    init {
        ButterKnife.bind(this, itemView)
    }

    override fun setContent(item: TimesheetRequestItem, click: OnItemClick?) {
        val context = itemView.context
        val data = item.item
        // The list's grouping chooses the lines. "Employee" gives date then time. "Date" gives
        // title then time. Any other value, null included, gives title, date and time. Each of
        // these lines is hidden when its text is null or blank.
        when (data.groupBy) {
            "Employee" -> {
                val dateDetails = getDateDetails(data)
                ViewVisibility.setVisible(txtLine1, !dateDetails.isNullOrBlank())
                txtLine1.text = dateDetails

                val timeDetails = getTimeDetails(data, context)
                ViewVisibility.setVisible(txtLine2, !timeDetails.isNullOrBlank())
                txtLine2.text = timeDetails
                ViewVisibility.setVisible(txtLine3, false)
            }
            "Date" -> {
                ViewVisibility.setVisible(txtLine1, !item.item.titleRow.isNullOrBlank())
                txtLine1.text = item.item.titleRow

                val timeDetails = getTimeDetails(data, context)
                ViewVisibility.setVisible(txtLine2, !timeDetails.isNullOrBlank())
                txtLine2.text = timeDetails
                ViewVisibility.setVisible(txtLine3, false)
            }
            else -> {
                ViewVisibility.setVisible(txtLine1, !item.item.titleRow.isNullOrBlank())
                txtLine1.text = item.item.titleRow

                val dateDetails = getDateDetails(data)
                ViewVisibility.setVisible(txtLine2, !dateDetails.isNullOrBlank())
                txtLine2.text = dateDetails

                val timeDetails = getTimeDetails(data, context)
                ViewVisibility.setVisible(txtLine3, !timeDetails.isNullOrBlank())
                txtLine3.text = timeDetails
            }
        }


        // The duration row appears only for work that is not unit based and has zero units. With
        // units 7.5 the row is hidden, and the hours appear in the time line that getTimeDetails
        // builds.
        if (!data.isUnitBasedWorkType && data.units == 0f) {
            duration.text = DurationFormatter.format(data.totalDurationInMinutes)
            layoutTime.visibility = View.VISIBLE
        } else {
            layoutTime.visibility = View.GONE
        }

        if (TextUtils.isEmpty(data.locationName)) {
            layoutLocation.visibility = View.GONE
        } else {
            layoutLocation.visibility = View.VISIBLE
            location.text = data.locationName
        }

        // A cost is shown only when the user may see shift cost; a null cost hides the row either
        // way.
        val shiftCost = if (data.canViewShiftCost) data.cost else null

        if (shiftCost != null) {
            layoutCost.visibility = View.VISIBLE
            cost.text = shiftCost
        } else {
            layoutCost.visibility = View.GONE
        }

        if (TextUtils.isEmpty(data.workTypeName)) {
            layoutType.visibility = View.GONE
        } else {
            layoutType.visibility = View.VISIBLE
            type.text = data.workTypeName
        }

        status.text = data.status?.toUpperCase()
        // Both sides are lower-cased, so "APPROVED" and "approved" both map to SUCCESS. A null or
        // unknown status falls back to DEFAULT, and the label above is then null or shown as given
        // in upper case.
        val severity = when (data.status?.toLowerCase()) {
            "Approved".toLowerCase() -> Severity.SUCCESS
            "Rejected".toLowerCase() -> Severity.DANGER
            "Processed".toLowerCase() -> Severity.PRIMARY
            else -> Severity.DEFAULT
        }
        ViewStyler.applySeverity(status, severity)

        ViewVisibility.setVisible(layoutNotes, data.hasNotes)
        ViewVisibility.setVisible(layoutAttachments, data.hasAttachments)
        // The warning icon gets View.INVISIBLE as a third argument, unlike the notes and
        // attachment icons. An INVISIBLE view still keeps its space in the layout.
        ViewVisibility.setVisible(layoutWarning, data.hasWarningToReviewer, View.INVISIBLE)

        // The position is read when the click happens, not when the row is bound, so it follows
        // later moves. A null click does nothing.
        itemView.setOnClickListener { click?.onButtonClick(this@TimesheetRequestViewHolder.adapterPosition) }
        divider.visibility=if (item.isShowDivider){
            View.VISIBLE
        } else{
            View.GONE
        }
    }

    /**
     * Gives null when there is no start date, and the calling line is then hidden.
     */
    private fun getDateDetails(data: TimesheetRequestItem.Data) = data.startDate?.let {
        DateFormatter.format(it, DateFormats.dateFormat())
    }

    /**
     * Unit-based work shows units, or days when unitType equals "day" in any case. Other work
     * shows hours when units is above zero. Otherwise it shows the start to end date range. The
     * result is never null, but it can still be blank and hide its line.
     */
    private fun getTimeDetails(data: TimesheetRequestItem.Data, context: Context): CharSequence {
        return if (data.isUnitBasedWorkType) {
            context.getString(if (data.unitType?.equals(UNIT_TYPE_DAY, true) == true) R.string.days_number else R.string.units_number, data.units)
        } else if (data.units > 0) {
            context.getString(R.string.hours_number, data.units)
        } else {
            DateFormats.dateRange(data.startDate, data.endDate)
        }
    }

    companion object {
        private const val UNIT_TYPE_DAY: String = "day"
    }
}
