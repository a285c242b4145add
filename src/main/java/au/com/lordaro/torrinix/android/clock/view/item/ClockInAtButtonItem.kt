/*
 * Renders a clock-in button that shows the supplied time in two text views and reports taps to the
 * adapter's listener. Because the row carries data, equals and hashCode extend the base Item's
 * identity with time, so rows for different times compare unequal.
 */
package au.com.lordaro.torrinix.android.clock.view.item

import android.view.View
import android.widget.TextView
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener as ItemClickListener
import au.com.lordaro.torrinix.android.adapter.ItemViewHolder2 as ItemViewHolder
import au.com.lordaro.torrinix.android.clock.R
import au.com.lordaro.torrinix.android.util.ui.setVisibleOr

class ClockInAtButtonItem(val time: String) : Item(
    itemId = 1633403723,
    isShowDivider = false,
    layoutId = R.layout.clock_in_at_btn_viewholder
) {
    /**
     * Each branch short-circuits: items match only when both are this class, the base Item reports
     * them equal, and their time strings are identical.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is ClockInAtButtonItem -> false
            !super.equals(other) -> false
            time != other.time -> false
            else -> true
        }
    }

    override fun hashCode(): Int {
        // With the base hash at 7 and time hashing to 3, the result is 7 * 31 + 3 = 220. Mixing in
        // time keeps the hash consistent with equals.
        var result = super.hashCode() // Include the result of the super class's hashCode
        result = 31 * result + time.hashCode()
        return result
    }

    override fun onBindViewHolder(
        viewHolder: ItemViewHolder,
        position: Int,
        listenerProvider: () -> ItemClickListener?
    ) {
        viewHolder.itemView.apply {
            val divider = findViewById<View>(R.id.divider)
            val txt = findViewById<TextView>(R.id.txt)
            val txtInfo = findViewById<TextView>(R.id.txt_info)
            divider.setVisibleOr(isShowDivider)
            // time is inserted verbatim into both labels, so its format is whatever the caller
            // passed.
            txt.text = "Clock In at $time"
            txtInfo.text = "Your shift starts at $time"
            setOnClickListener {
                // A null listener from the provider means the tap is ignored. adapterPosition is
                // taken at click time.
                listenerProvider()?.onClick(item = this@ClockInAtButtonItem, position = viewHolder.adapterPosition)
            }
        }
    }
}
