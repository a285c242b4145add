/*
 * A list row for one timesheet, keyed by the timesheet's id, that shows its start date through
 * prettyPrint and forwards taps to the adapter's listener.
 */
package au.com.lordaro.torrinix.android.timesheet.view.item

import android.view.View
import android.widget.TextView
import app.datetime.prettyPrint
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.adapter.ItemViewHolder2
import com.torrinix.service.timesheet.Timesheet

/**
 * The item id is the timesheet's own id, while equality compares the whole timesheet, so a changed
 * timesheet with the same id is unequal.
 */
class InvalidTimesheetItem(val timesheet: Timesheet)
    : Item(timesheet.id, layoutId = R.layout.invalid_timesheet_item) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InvalidTimesheetItem) return false
        if (!super.equals(other)) return false

        if (timesheet != other.timesheet) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + timesheet.hashCode()
        return result
    }

    override fun onBindViewHolder(viewHolder: ItemViewHolder2, position: Int, listener: () -> ItemActionListener?) {
        val root = viewHolder.itemView
        val txt = root.findViewById<TextView>(R.id.txt)
        txt.text = timesheet.startDate.prettyPrint()

        // listener() is called on each click and may return null, in which case the tap does
        // nothing.
        root.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                listener()?.onClick(this@InvalidTimesheetItem, viewHolder.adapterPosition)
            }
        })
    }
}
