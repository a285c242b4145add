/*
 * Renders an "On break" status row beside a caller-supplied time string. It inflates the same
 * clockin_viewholder layout as ClockInItem but has its own itemId. Binding fills the fixed key and
 * value texts and recolours the value. Taps are reported to the adapter's listener, and equals and
 * hashCode include textTime alongside the base Item's comparison.
 */
package au.com.lordaro.torrinix.android.clock.view.item

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener as ItemClickListener
import au.com.lordaro.torrinix.android.adapter.ItemViewHolder2 as ItemViewHolder
import au.com.lordaro.torrinix.android.clock.R
import au.com.lordaro.torrinix.android.util.ui.setVisibleOr

class ClockOnBreakItem(
    val textTime: String
) : Item(
    itemId = 1161988293,
    isShowDivider = false,
    layoutId = R.layout.clockin_viewholder
) {

    /**
     * Matches only another ClockOnBreakItem with equal base Item state and the same textTime, so a
     * ClockInItem with the same time is never equal to it.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is ClockOnBreakItem -> false
            !super.equals(other) -> false
            textTime != other.textTime -> false
            else -> true
        }
    }

    override fun hashCode(): Int {
        // For example, a base hash of 3 and a textTime hash of 1 give 3 * 31 + 1 = 94.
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

            txtKey.text = "Status:"
            txtValue.text = "On break"
            // The colour is resolved through ContextCompat against the text view's own context, so
            // it follows that context's resources.
            txtValue.setTextColor(ContextCompat.getColor(txtValue.context, R.color.colorStatusOnGoingShift))
            txtTime.text = textTime
            divider.setVisibleOr(isShowDivider)

            setOnClickListener {
                // The listener is fetched per tap; if none is available the click does nothing.
                // Otherwise it receives this item and the current adapterPosition.
                listenerProvider()?.onClick(item = this@ClockOnBreakItem, position = viewHolder.adapterPosition)
            }
        }
    }
}
