/*
 * Dashboard row showing four timesheet status counts, fixed at construction. equals and hashCode
 * combine the base Item's result with all four counts, so rows differ whenever any count does.
 * Binding styles each status badge, writes each count or a dash, and forwards clicks to a listener
 * that implements OnClickTimesheetSummary.
 */
package au.com.lordaro.torrinix.android.timesheet.view.item

import android.widget.TextView
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.adapter.ItemViewHolder2
import au.com.lordaro.torrinix.android.view.BadgeStatus
import au.com.lordaro.torrinix.android.view.applyStatusStyle
import java.util.Locale

/**
 * A negative count is shown as a dash instead of a number; zero is a real count and shows as 0.
 */
class TimesheetSummaryDashboardItem(
    val countApproved: Long,
    val countSubmitted: Long,
    val countProcessed: Long,
    val countRejected: Long
) : Item(
    -1397674125,
    layoutId = R.layout.dashboard_timesheet_summary
) {

    /**
     * Implemented by the action listener that wants row clicks; listeners that don't implement it
     * get no callback from this row.
     */
    interface OnClickTimesheetSummary {
        fun onClickTimesheetSummary(position: Int)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TimesheetSummaryDashboardItem) return false
        // The base Item must also match before the counts are compared.
        if (!super.equals(other)) return false

        var countApproved1 = countApproved
        if (countApproved1 != other.countApproved) return false
        var countSubmitted1 = countSubmitted
        if (countSubmitted1 != other.countSubmitted) return false
        var countProcessed1 = countProcessed
        if (countProcessed1 != other.countProcessed) return false
        var countRejected1 = countRejected
        if (countRejected1 != other.countRejected) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Each step multiplies by 31 before adding the next count's hash, over the same fields
        // equals compares, keeping the two consistent.
        result = 31 * result + countApproved.hashCode()
        result = 31 * result + countSubmitted.hashCode()
        result = 31 * result + countProcessed.hashCode()
        result = 31 * result + countRejected.hashCode()
        return result
    }

    override fun onBindViewHolder(viewHolder: ItemViewHolder2, position: Int, listener: () -> ItemActionListener?) {
        val root = viewHolder.itemView

        val approvedNumber = root.findViewById<TextView>(R.id.dash_timesheet_summary_approved_number)
        val submittedNumber = root.findViewById<TextView>(R.id.dash_timesheet_summary_submitted_number)
        val processedNumber = root.findViewById<TextView>(R.id.dash_timesheet_summary_processed_number)
        val rejectedNumber = root.findViewById<TextView>(R.id.dash_timesheet_summary_rejected_number)

        val txtStatusOther = root.findViewById<TextView>(R.id.txt_status_other)
        val txtStatusRejected = root.findViewById<TextView>(R.id.txt_status_rejected)
        val txtStatusApproved = root.findViewById<TextView>(R.id.txt_status_approved)
        val txtStatusProcessed = root.findViewById<TextView>(R.id.txt_status_processed)
        txtStatusOther.applyStatusStyle(BadgeStatus.DEFAULT)
        txtStatusRejected.applyStatusStyle(BadgeStatus.DANGER)
        txtStatusApproved.applyStatusStyle(BadgeStatus.SUCCESS)
        txtStatusProcessed.applyStatusStyle(BadgeStatus.PRIMARY)

        // Formatting uses the device locale, so digits follow its numbering system. %d adds no
        // grouping, so 1200 shows as 1200.
        val locale = Locale.getDefault()

        // For example, countApproved = 7 shows 7 and countApproved = -1 shows a dash.
        if (countApproved < 0) {
            approvedNumber.text = "-"
        } else {
            approvedNumber.text = String.format(locale, "%d", countApproved)
        }

        if (countSubmitted < 0) {
            submittedNumber.text = "-"
        } else {
            submittedNumber.text = String.format(locale, "%d", countSubmitted)
        }

        if (countProcessed < 0) {
            processedNumber.text = "-"
        } else {
            processedNumber.text = String.format(locale, "%d", countProcessed)
        }

        if (countRejected < 0) {
            rejectedNumber.text = "-"
        } else {
            rejectedNumber.text = String.format(locale, "%d", countRejected)
        }

        // The listener supplier and adapterPosition are both read when the row is tapped, not when
        // it is bound. A null listener, or one that doesn't implement OnClickTimesheetSummary,
        // makes the click do nothing.
        root.setOnClickListener { listener()?.let { (it as? OnClickTimesheetSummary)?.onClickTimesheetSummary(viewHolder.adapterPosition) } }
    }
}
