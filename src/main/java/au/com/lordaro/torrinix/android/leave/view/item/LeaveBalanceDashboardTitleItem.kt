/*
 * Binds the title row of the leave balances list, showing the as_at_date string filled in with
 * timeReceived. Equality and hash depend only on the base Item and timeReceived, so a new time
 * produces a changed item.
 */
package au.com.lordaro.torrinix.android.leave.view.item

import android.widget.TextView
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.adapter.ItemViewHolder2

class LeaveBalanceDashboardTitleItem(
    val timeReceived: String,
) : Item(-122128772, layoutId = R.layout.list_leave_balances_title) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LeaveBalanceDashboardTitleItem) return false
        if (!super.equals(other)) return false
        return timeReceived == other.timeReceived
    }

    override fun hashCode(): Int {
        return super.hashCode() * 31 + timeReceived.hashCode()
    }

    override fun onBindViewHolder(viewHolder: ItemViewHolder2, position: Int, listener: () -> ItemActionListener?) {
        val itemView = viewHolder.itemView
        val dateView = itemView.findViewById<TextView>(R.id.leave_balances_title_date)
        // timeReceived is inserted exactly as given, with no parsing or formatting, as the format
        // argument of as_at_date.
        dateView.text = itemView.context.getString(R.string.as_at_date, timeReceived)
    }
}
