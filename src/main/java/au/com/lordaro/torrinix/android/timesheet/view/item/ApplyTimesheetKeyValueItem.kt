/*
 * Shows which days a timesheet change applies to, as a list row with up to two lines, one per
 * week. Each week's ApplyToElement list goes through getDaysText, which joins the formatted dates
 * of the selected elements. onBindViewHolder then shows a hint when neither week yields any text.
 * Otherwise it shows a row for each week that has text, headed by that week's first-to-last date
 * range. Equality and hashing cover both week lists on top of Item's own state.
 */
package au.com.lordaro.torrinix.android.timesheet.view.item

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import app.core.util.date.DateUtils
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.adapter.ItemViewHolder
import au.com.lordaro.torrinix.android.util.ui.setVisibleOr
import au.com.lordaro.torrinix.android.view.applyto.ApplyToElement

/**
 * Every instance gets the same item id, the hash of the class's simple name, so the id never
 * changes with the week lists; only equals and hashCode reflect them.
 */
class ApplyTimesheetKeyValueItem(val applyToElementsWeek1: List<ApplyToElement>,
                                 val applyToElementsWeek2: List<ApplyToElement>)
    : Item(ApplyTimesheetKeyValueItem::class.java.simpleName.hashCode().toLong(), enabled = true, layout = R.layout.list_timesheet_apply_to) {

    /**
     * Returns null for a null or empty list, and also when no selected element is outside the
     * start date, so selecting only the start date gives null even though text was built. Example:
     * A (selected, start date), B (selected) and C (not selected) give "A, B", each date formatted
     * by the weekday format.
     */
    private fun getDaysText(applyToElements: List<ApplyToElement>?): String? {
        return if (applyToElements != null && applyToElements.isNotEmpty()) {
            val builder = StringBuilder()
            var otherThanStartDate = false
            for (applyToElement in applyToElements) {
                val date = applyToElement.dateValue
                val selected = applyToElement.selectedState
                val isStartDate = applyToElement.isStartDateValue

                if (selected) {
                    // The separator goes before every entry but the first.
                    if (builder.isNotEmpty()) {
                        builder.append(", ")
                    }
                    builder.append(DateUtils.getWeekdayFormat().format(date))
                    if (!isStartDate) {
                        otherThanStartDate = true
                    }
                }
            }

            // A non-null result therefore always includes at least one non-start date.
            if (otherThanStartDate && builder.isNotEmpty()) builder.toString() else null
        } else null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApplyTimesheetKeyValueItem) return false
        if (!super.equals(other)) return false

        if (applyToElementsWeek1 != other.applyToElementsWeek1) return false
        return applyToElementsWeek2 == other.applyToElementsWeek2
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + applyToElementsWeek1.hashCode()
        result = 31 * result + applyToElementsWeek2.hashCode()
        return result
    }

    override fun onBindViewHolder(viewHolder: ItemViewHolder, position: Int, listener: () -> ItemActionListener?) {
        val view = viewHolder.itemView
        val hint = view.findViewById<View>(R.id.timesheet_apply_to_hint)
        val row1: View = view.findViewById(R.id.timesheet_apply_to_row_1)
        val row1Week: TextView = view.findViewById(R.id.timesheet_apply_to_row_1_week)
        val row1Days: TextView = view.findViewById(R.id.timesheet_apply_to_row_1_days)
        val row2: View = view.findViewById(R.id.timesheet_apply_to_row_2)
        val row2Week: TextView = view.findViewById(R.id.timesheet_apply_to_row_2_week)
        val row2Days: TextView = view.findViewById(R.id.timesheet_apply_to_row_2_days)
        val divider = view.findViewById<View>(R.id.divider)

        // The listener is attached only when the view is enabled; a disabled view gets null, so
        // any earlier listener is cleared.
        view.setOnClickListener(if (view.isEnabled) object : View.OnClickListener {
            override fun onClick(v: View) {
                listener()?.onClick(this@ApplyTimesheetKeyValueItem, viewHolder.adapterPosition)
            }
        } else null)

        setVisibleOr(divider, isShowDivider)

        val week1DaysText = getDaysText(applyToElementsWeek1)
        // An empty second week counts as having no text, without calling getDaysText.
        val week2DaysText = if (applyToElementsWeek2.isEmpty()) null else getDaysText(applyToElementsWeek2)

        // TextUtils.isEmpty treats null and "" alike, so a null from getDaysText counts as no
        // text.
        if (TextUtils.isEmpty(week1DaysText) && TextUtils.isEmpty(week2DaysText)) {
            hint.visibility = View.VISIBLE
            row1.visibility = View.GONE
            row2.visibility = View.GONE
        } else {
            hint.visibility = View.GONE

            if (TextUtils.isEmpty(week1DaysText)) {
                row1.visibility = View.GONE
            } else {
                row1.visibility = View.VISIBLE
                // The header is the range from the week's first to last element plus a colon. This
                // branch runs only when week1DaysText is non-empty, which means the list has
                // elements, so first() and last() don't throw.
                val paidDateRangeText = DateUtils.formatDateRange(applyToElementsWeek1.first().date,
                        applyToElementsWeek1.last().date) + ":"
                row1Week.text = paidDateRangeText
                row1Days.text = week1DaysText
            }

            if (TextUtils.isEmpty(week2DaysText)) {
                row2.visibility = View.GONE
            } else {
                row2.visibility = View.VISIBLE
                val paidDateRangeText = if (applyToElementsWeek2.isEmpty()) null else DateUtils.formatDateRange(applyToElementsWeek2.first().date,
                        applyToElementsWeek2.last().date) + ":"
                row2Week.text = paidDateRangeText
                row2Days.text = week2DaysText
            }
        }
    }
}
