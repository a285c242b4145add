/*
 * Renders a status row reading "Not clocked in yet" beside a caller-supplied time string, and
 * reports taps to the adapter's listener. Unlike the button items here, the divider defaults to
 * shown, though callers can turn it off. equals and hashCode add textTime to the base Item's
 * comparison.
 */
package au.com.lordaro.torrinix.android.clock.view.item

import android.view.View
import android.widget.TextView
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener as ItemClickListener
import au.com.lordaro.torrinix.android.adapter.ItemViewHolder2 as ItemViewHolder
import au.com.lordaro.torrinix.android.clock.R
import au.com.lordaro.torrinix.android.util.ui.setVisibleOr

class ClockInItem(
    val textTime: String,
    showDivider: Boolean = true
) : Item(
    itemId = 462720870,
    isShowDivider = showDivider,
    layoutId = R.layout.clockin_viewholder
) {

    /**
     * Returns true only for another ClockInItem that the base Item considers equal and whose
     * textTime matches.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is ClockInItem -> false
            !super.equals(other) -> false
            textTime != other.textTime -> false
            else -> true
        }
    }

    override fun hashCode(): Int {
        // Combines the base hash with textTime, for example 4 * 31 + 9 = 133, matching the fields
        // equals compares.
        var result = super.hashCode() // Include the result of the super class's hashCode
        result = 31 * result + textTime.hashCode()
        return result
    }

    override fun onBindViewHolder(
        viewHolder: ItemViewHolder,
        position: Int,
        listenerProvider: () -> ItemClickListener?
    ) {
        viewHolder.itemView.apply {
            val txtKey = findViewById<TextView>(R.id.txt_key)
            val txtValue = findViewById<TextView>(R.id.txt_value)
            val txtTime = findViewById<TextView>(R.id.txt_time)
            val divider = findViewById<View>(R.id.divider)

            // Only txt_time varies between instances. The key and value labels are fixed strings
            // set on every bind.
            txtKey.text = "Status:"
            txtValue.text = "Not clocked in yet"
            txtTime.text = textTime
            divider.setVisibleOr(isShowDivider)

            setOnClickListener {
                // The provider is invoked on the tap itself, so the listener current at that
                // moment receives the item and its live adapterPosition.
                listenerProvider()?.onClick(item = this@ClockInItem, position = viewHolder.adapterPosition)
            }
        }
    }
}
