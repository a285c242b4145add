/*
 * Renders one segment of a shift timeline: start and end times with their dates, joined by an
 * indicator line between two circles. The isBreak flag switches the line colour, the circle
 * drawables and the start and end labels between break and active styles. A null start or end
 * leaves that side's time and date empty. The item id is a hash of a string built from the given
 * id, so segments need distinct ids to get distinct item ids.
 */
package au.com.lordaro.torrinix.android.shift.view.item

import android.view.View
import android.widget.TextView
import app.datetime.DatePattern
import app.datetime.prettyPrint
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.adapter.ItemViewHolder2 as ItemViewHolder
import au.com.lordaro.torrinix.android.shift.R
import au.com.lordaro.torrinix.android.util.ui.setVisibleOr
import java.util.Date

/**
 * id is not stored as a property; it is used only in the id string, e.g. id "3" hashes
 * "ShiftTimeItem3" followed by the companion's class name.
 */
class ShiftTimeItem(
        id: String,
        val start: Date?,
        val end: Date?,
        val isBreak: Boolean) : Item("ShiftTimeItem$id${Item.Companion.javaClass.simpleName}".hashCode().toLong(), layoutId = R.layout.list_shift_times_section) {

    /**
     * Equality covers the base Item state, both dates and the break flag; two null dates count as
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShiftTimeItem) return false
        if (!super.equals(other)) return false

        if (start != other.start) return false
        if (end != other.end) return false
        if (isBreak != other.isBreak) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (start?.hashCode() ?: 0)
        result = 31 * result + (end?.hashCode() ?: 0)
        result = 31 * result + isBreak.hashCode()
        return result
    }

    override fun onBindViewHolder(viewHolder: ItemViewHolder, position: Int, listener: () -> ItemActionListener?) {
        val view = viewHolder.itemView
        val indicatorLine = view.findViewById<View>(R.id.shift_time_section_indicator_line)
        val indicatorCircleTop = view.findViewById<View>(R.id.shift_time_section_indicator_circle_top)
        val indicatorCircleBottom = view.findViewById<View>(R.id.shift_time_section_indicator_circle_bottom)

        val startTimeText = view.findViewById<TextView>(R.id.shift_time_section_start_time)
        val startDateText = view.findViewById<TextView>(R.id.shift_time_section_start_date)
        val startDescriptionText = view.findViewById<TextView>(R.id.shift_time_section_start_description)

        val endTimeText = view.findViewById<TextView>(R.id.shift_time_section_end_time)
        val endDateText = view.findViewById<TextView>(R.id.shift_time_section_end_date)
        val endDescriptionText = view.findViewById<TextView>(R.id.shift_time_section_end_description)

        val divider = view.findViewById<View>(R.id.divider)

        // Times use the DEFAULT_TIME pattern and dates use prettyPrint's default pattern. A null
        // Date yields null text, which the TextView shows as empty.
        startTimeText.text = start?.let { it.prettyPrint(DatePattern.DEFAULT_TIME) }
        startDateText.text = start?.let { it.prettyPrint() }

        endTimeText.text = end?.let { it.prettyPrint(DatePattern.DEFAULT_TIME) }
        endDateText.text = end?.let { it.prettyPrint() }

        // Break segments use the text_black_66 colour and active segments use text_black_33,
        // together with matching circle drawables at both ends.
        indicatorLine.setBackgroundColor(if (isBreak) view.resources.getColor(R.color.text_black_66) else view.resources.getColor(R.color.text_black_33))
        indicatorCircleTop.setBackgroundResource(if (isBreak) R.drawable.shift_break_circle else R.drawable.shift_active_circle)
        indicatorCircleBottom.setBackgroundResource(if (isBreak) R.drawable.shift_break_circle else R.drawable.shift_active_circle)

        // Labels come from string resources chosen by the same flag, so the wording switches
        // together with the indicator styling.
        startDescriptionText.setText(if (isBreak) R.string.time_section_start_break else R.string.time_section_start)
        endDescriptionText.setText(if (isBreak) R.string.time_section_end_break else R.string.time_section_end)

        // Set on every bind so a reused view does not keep the previous row's divider state.
        divider.setVisibleOr(isShowDivider)
    }
}
