/*
 * Renders the current-shift quick actions, showing the clock-in, break and clock-out controls that
 * fit the status string of currentShift. Each control forwards its click to the listener when it
 * implements OnClickCurrentShift. The listener is looked up at click time. Equality adds
 * currentShift to Item's own check.
 */
package au.com.lordaro.torrinix.android.shift.view.item

import android.view.View
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.adapter.ItemViewHolder2
import com.torrinix.service.shift.CurrentShiftDto

/**
 * A fixed id and the current-shift layout go to Item, so every instance shares that id.
 */
class QuickLinkToCurrentShiftDashboardItem(
    val currentShift: CurrentShiftDto
)
    : Item(-1976182372, layoutId = R.layout.dashboard_current_shift) {

    override fun onBindViewHolder(viewHolder: ItemViewHolder2, position: Int, listener: () -> ItemActionListener?) {
        with(viewHolder.itemView) {
            val layoutClockIn: View = findViewById(R.id.layout_clock_in)
            val layoutBreakStart: View = findViewById(R.id.layout_start_break)
            val layoutBreakEnd: View = findViewById(R.id.layout_end_break)
            val layoutClockOut: View = findViewById(R.id.layout_clock_out)

            // show the buttons that fit the current status; an unknown status leaves them as they are
            when(currentShift.getStatus()) {
                "NotClockedOn" -> {
                    // Not yet clocked on, so clock-in is the only action offered.
                    layoutClockIn.visibility = View.VISIBLE
                    layoutBreakStart.visibility = View.GONE
                    layoutBreakEnd.visibility = View.GONE
                    layoutClockOut.visibility = View.GONE
                }
                "OnBreak" -> {
                    // During a break, ending the break is the only action.
                    layoutClockIn.visibility = View.GONE
                    layoutBreakStart.visibility = View.GONE
                    layoutBreakEnd.visibility = View.VISIBLE
                    layoutClockOut.visibility = View.GONE
                }
                "ClockedOn" -> {
                    // While clocked on, both starting a break and clocking out are offered.
                    layoutClockIn.visibility = View.GONE
                    layoutBreakStart.visibility = View.VISIBLE
                    layoutBreakEnd.visibility = View.GONE
                    layoutClockOut.visibility = View.VISIBLE
                }
            }

            // listener() is fetched on each click. If it is null or is not an OnClickCurrentShift,
            // the click does nothing.
            layoutClockIn.setOnClickListener { (listener() as? OnClickCurrentShift?)?.onClickClockIn() }
            layoutBreakStart.setOnClickListener { (listener() as? OnClickCurrentShift?)?.onClickStartBreak() }
            layoutBreakEnd.setOnClickListener { (listener() as? OnClickCurrentShift?)?.onClickEndBreak() }
            layoutClockOut.setOnClickListener { (listener() as? OnClickCurrentShift?)?.onClickClockOut() }
        }
    }

    interface OnClickCurrentShift {
        fun onClickClockIn()
        fun onClickStartBreak()
        fun onClickEndBreak()
        fun onClickClockOut()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QuickLinkToCurrentShiftDashboardItem) return false
        if (!super.equals(other)) return false

        if (currentShift != other.currentShift) return false

        return true
    }

    /**
     * Combines Item's hash with currentShift's, matching the fields compared in equals.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + currentShift.hashCode()
        return result
    }

}
