/*
 * Shows one timesheet request as a row in an adapter-driven list. The row gets a stable id by
 * hashing the timesheet id joined with a class's simple name, so the same timesheet keeps the same
 * id across rebinds. Binding fills up to three text lines, chosen by the grouping mode in the
 * data. It then shows or hides the duration, location, cost and type sections and the note,
 * attachment and warning icons. Last, it styles the status badge and sends clicks to whatever
 * listener the supplier returns at click time.
 */
package au.com.lordaro.torrinix.android.timesheet.view.item

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import app.datetime.prettyPrint
import app.date.DateUtils.formatTimeRange
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.adapter.ItemViewHolder2
import au.com.lordaro.torrinix.android.util.DurationFormatter
import au.com.lordaro.torrinix.android.util.ui.setVisibleOr
import au.com.lordaro.torrinix.android.view.BadgeStatus
import au.com.lordaro.torrinix.android.view.applyStatusStyle
import java.io.Serializable
import java.util.Date
import java.util.Locale

/**
 * Wraps a single timesheet; all content shown in the row comes from this snapshot.
 */
class TimesheetRequestItem(
    val timesheet: Data
) :
    Item((timesheet.id.toString() + TimesheetRequestItem.javaClass.simpleName).hashCode().toLong(), isShowDivider = true, layoutId = R.layout.list_timesheet_request) {

    /**
     * Data class equality compares every field, so any change to a field makes equals report a
     * different item.
     */
    data class Data(
        val id: Long,
        val titleRow: String?,
        val isUnitBasedWorkType: Boolean,
        val units: Float,
        val unitType: String?,
        val startDate: Date?,
        val endDate: Date?,
        val totalDurationInMinutes: Long,
        val locationName: String?,
        val workTypeName: String?,
        val status: String?,
        val cost: String?,
        val groupBy: String,
        val canViewShiftCost: Boolean,
        val hasNotes: Boolean = false,
        val hasAttachments: Boolean = false,
        val hasWarningToReviewer: Boolean
    ) : Serializable

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TimesheetRequestItem) return false
        // Both the parent's state and the timesheet data must match, and hashCode mixes in the
        // same two parts to stay consistent with this.
        if (!super.equals(other)) return false

        return timesheet == other.timesheet
    }

    override fun hashCode(): Int {
        return 31 * super.hashCode() + timesheet.hashCode()
    }

    override fun onBindViewHolder(viewHolder: ItemViewHolder2, position: Int, listener: () -> ItemActionListener?) {
        val itemView = viewHolder.itemView

        val txtLine1: TextView = itemView.findViewById(R.id.txt_line_1)
        val txtLine2: TextView = itemView.findViewById(R.id.txt_line_2)
        val txtLine3: TextView = itemView.findViewById(R.id.txt_line_3)

        val statusView: TextView = itemView.findViewById(R.id.timesheet_status)

        val durationView: TextView = itemView.findViewById(R.id.timesheet_duration)
        val locationView: TextView = itemView.findViewById(R.id.timesheet_location)
        val costView: TextView = itemView.findViewById(R.id.timesheet_cost)
        val typeView: TextView = itemView.findViewById(R.id.timesheet_type)
        val divider: View = itemView.findViewById(R.id.divider)

        val layoutType: View = itemView.findViewById(R.id.layout_type)
        val layoutTime: View = itemView.findViewById(R.id.layout_time)
        val layoutLocation: View = itemView.findViewById(R.id.layout_location)
        val layoutCost: View = itemView.findViewById(R.id.layout_cost)

        val imgAttachment: View = itemView.findViewById(R.id.img_attachment)
        val imgNotes: View = itemView.findViewById(R.id.img_notes)
        val imgWarning: View = itemView.findViewById(R.id.img_warning)

        when (timesheet.groupBy) {
            "Employee" -> {
                val dateDetails = getDateDetails(timesheet)
                txtLine1.setVisibleOr(!dateDetails.isNullOrBlank())
                txtLine1.text = dateDetails
                val timeDetails = getTimeDetails(timesheet, txtLine2.context)
                txtLine2.setVisibleOr(!timeDetails.isNullOrBlank())
                txtLine2.text = timeDetails
                txtLine3.setVisibleOr(false)
            }
            "Date" -> {
                txtLine1.setVisibleOr(!timesheet.titleRow.isNullOrBlank())
                txtLine1.text = timesheet.titleRow
                val timeDetails = getTimeDetails(timesheet, txtLine2.context)
                txtLine2.setVisibleOr(!timeDetails.isNullOrBlank())
                txtLine2.text = timeDetails
                txtLine3.setVisibleOr(false)
            }
            else -> {
                txtLine1.setVisibleOr(!timesheet.titleRow.isNullOrBlank())
                txtLine1.text = timesheet.titleRow
                val dateDetails = getDateDetails(timesheet)
                txtLine2.setVisibleOr(!dateDetails.isNullOrBlank())
                txtLine2.text = dateDetails
                val timeDetails = getTimeDetails(timesheet, txtLine3.context)
                txtLine3.setVisibleOr(!timeDetails.isNullOrBlank())
                txtLine3.text = timeDetails
            }
        }

        // The duration appears only for work that is not unit-based and has exactly zero units.
        // With 7.5 units and no unit-based type, getTimeDetails shows hours and this section is
        // hidden.
        if (!timesheet.isUnitBasedWorkType && timesheet.units == 0f) {
            durationView.text = DurationFormatter.formatDuration(timesheet.totalDurationInMinutes)
            layoutTime.visibility = View.VISIBLE
        } else {
            layoutTime.visibility = View.GONE
        }

        if (TextUtils.isEmpty(timesheet.locationName)) {
            layoutLocation.visibility = View.GONE
        } else {
            layoutLocation.visibility = View.VISIBLE
            locationView.text = timesheet.locationName
        }

        // Cost is hidden when the viewer lacks permission or the cost is null. An empty string
        // still shows the section.
        val cost = if (timesheet.canViewShiftCost) timesheet.cost else null
        if (cost != null) {
            layoutCost.visibility = View.VISIBLE
            costView.text = cost
        } else {
            layoutCost.visibility = View.GONE
        }

        if (TextUtils.isEmpty(timesheet.workTypeName)) {
            layoutType.visibility = View.GONE
        } else {
            layoutType.visibility = View.VISIBLE
            typeView.text = timesheet.workTypeName
        }

        statusView.text = timesheet.status?.uppercase(Locale.getDefault())
        // Both sides are lowercased with the same default locale, so the match ignores case:
        // "APPROVED" maps to SUCCESS. A null or unknown status falls back to DEFAULT.
        val badgeStatus = when (timesheet.status?.lowercase(Locale.getDefault())) {
            "Approved".lowercase(Locale.getDefault()) -> BadgeStatus.SUCCESS
            "Rejected".lowercase(Locale.getDefault()) -> BadgeStatus.DANGER
            "Processed".lowercase(Locale.getDefault()) -> BadgeStatus.PRIMARY
            else -> BadgeStatus.DEFAULT
        }
        statusView.applyStatusStyle(badgeStatus)

        imgNotes.setVisibleOr(timesheet.hasNotes)
        imgAttachment.setVisibleOr(timesheet.hasAttachments)
        // The warning icon keeps its space in the layout when hidden
        imgWarning.setVisibleOr(timesheet.hasWarningToReviewer, View.INVISIBLE)

        // The listener supplier and the adapter position are both read when the click happens, not
        // when the row is bound.
        itemView.setOnClickListener { listener()?.onClick(this, viewHolder.adapterPosition) }
        divider.setVisibleOr(isShowDivider)
    }

    /**
     * Returns null without a start date, and the callers then hide the line.
     */
    private fun getDateDetails(data: Data): String? {
        return data.startDate?.prettyPrint()
    }

    /**
     * Unit-based work shows a days string when unitType equals "day" ignoring case, for example
     * "Day" with 2 units, and otherwise a units string. Other work with positive units shows
     * hours. Otherwise it shows the range between the start and end dates.
     */
    private fun getTimeDetails(data: Data, context: Context): CharSequence? {
        return if (data.isUnitBasedWorkType) {
            context.getString(
                if (data.unitType?.equals(UNIT_TYPE_DAY, ignoreCase = true) == true) R.string.days_number else R.string.units_number,
                data.units
            )
        } else if (data.units > 0) {
            context.getString(R.string.hours_number, data.units)
        } else {
            formatTimeRange(data.startDate, data.endDate)
        }
    }

    companion object {
        private const val UNIT_TYPE_DAY = "day"
    }
}
