/*
 * Builds the dashboard's timesheet header row, which shows a date range, a status label and a
 * count badge. onBindViewHolder picks one of three states: unsynced timesheets take precedence
 * over rejected ones, and if there are neither, the label is cleared and the badge hidden. equals
 * and hashCode add the three constructor values on top of the base Item comparison.
 */
package au.com.lordaro.torrinix.android.timesheet.view.item

import android.util.TypedValue
import android.view.View
import android.widget.TextView
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.adapter.ItemViewHolder2
import au.com.lordaro.torrinix.android.util.pluralSuffixIfMany
import au.com.lordaro.torrinix.android.view.BadgeStatus
import au.com.lordaro.torrinix.android.view.EmphasisLevel
import au.com.lordaro.torrinix.android.view.applyBadgeStyle
import au.com.lordaro.torrinix.android.view.applyLabelStyle

/**
 * Every instance passes the same fixed id and layout to Item.
 */
class TimesheetDashboardTitleItem(val dateRange: String?, val numberUnsyncedTimsheet: Int,
                                  val numberTimesheetRejected: Int) : Item(-396173431L, layoutId = R.layout.list_timesheets_title) {

    /**
     * dateRange is compared with Kotlin ==, so two null ranges count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TimesheetDashboardTitleItem) return false
        if (!super.equals(other)) return false

        if (numberUnsyncedTimsheet != other.numberUnsyncedTimsheet) return false
        if (numberTimesheetRejected != other.numberTimesheetRejected) return false
        if (dateRange != other.dateRange) return false

        return true
    }

    /**
     * This mixes in the same fields that equals compares, and a null dateRange adds 0. Example:
     * with base hash h, unsynced 2 and rejected 0, the result is (31*(31*h)+2)*31.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (dateRange?.hashCode() ?: 0)
        result = 31 * result + numberUnsyncedTimsheet
        result = 31 * result + numberTimesheetRejected
        return result
    }

    /**
     * Each branch sets the status style, the text size and the badge visibility, so no branch
     * keeps settings left by another.
     */
    override fun onBindViewHolder(viewHolder: ItemViewHolder2, position: Int, listener: () -> ItemActionListener?) {
        val view = viewHolder.itemView
        val title: TextView = view.findViewById(R.id.dash_timesheets_title_date)
        val status: TextView = view.findViewById(R.id.dash_timesheets_title_status)
        val count: TextView = view.findViewById(R.id.txt_count_invalid)
        title.text = dateRange
        // Unsynced wins even when rejections exist: 2 unsynced and 3 rejected shows "Pending" with
        // the badge reading 2.
        if (numberUnsyncedTimsheet > 0) {
            count.text = numberUnsyncedTimsheet.toString()
            status.text = "Pending"
            status.applyLabelStyle(EmphasisLevel.IMPORTANT)
            status.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.resources.getDimension(R.dimen.txt_size_medium))
            count.visibility = View.VISIBLE
            count.applyBadgeStyle(BadgeStatus.WARNING)
        } else if (numberTimesheetRejected > 0) {
            count.text = numberTimesheetRejected.toString()
            // The suffix on "Error" comes from pluralSuffixIfMany and depends on the rejected count.
            status.text = "Error" + pluralSuffixIfMany(numberTimesheetRejected)
            status.applyLabelStyle(EmphasisLevel.IMPORTANT)
            status.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.resources.getDimension(R.dimen.txt_size_medium))
            count.visibility = View.VISIBLE
            count.applyBadgeStyle(BadgeStatus.DANGER)
        } else {
            status.text = ""
            status.applyLabelStyle(EmphasisLevel.DEFAULT)
            status.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.resources.getDimension(R.dimen.txt_size_small))
            count.visibility = View.GONE
        }
    }
}
