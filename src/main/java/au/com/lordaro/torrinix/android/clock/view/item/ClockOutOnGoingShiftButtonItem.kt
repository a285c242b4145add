/*
 * Renders a clock-out button for a shift in progress, showing the supplied date string in a button
 * label and a caption. Taps are reported to the adapter's listener. equals and hashCode extend the
 * base Item's comparison with formattedDate, so a changed date yields an item that compares
 * unequal.
 */
package au.com.lordaro.torrinix.android.clock.view.item

import android.view.View
import android.widget.TextView
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener as ItemClickListener
import au.com.lordaro.torrinix.android.adapter.ItemViewHolder2 as ItemViewHolder
import au.com.lordaro.torrinix.android.clock.R
import au.com.lordaro.torrinix.android.util.ui.setVisibleOr

class ClockOutOnGoingShiftButtonItem(val formattedDate: String) : Item(
    itemId = -1163754676,
    isShowDivider = false,
    layoutId = R.layout.clock_out_on_going_shift_btn_viewholder
) {
    /**
     * Short-circuits to false on a different class, unequal base Item state, or a differing
     * formattedDate. Otherwise the items are equal.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is ClockOutOnGoingShiftButtonItem -> false
            !super.equals(other) -> false
            formattedDate != other.formattedDate -> false
            else -> true
        }
    }

    override fun hashCode(): Int {
        // For example, a base hash of 6 and a formattedDate hash of 2 give 6 * 31 + 2 = 188,
        // keeping the hash aligned with equals.
        var result = super.hashCode() // Include the result of the super class's hashCode
        result = 31 * result + formattedDate.hashCode()
        return result
    }

    override fun onBindViewHolder(
        viewHolder: ItemViewHolder,
        position: Int,
        listenerProvider: () -> ItemClickListener?
    ) {
        viewHolder.itemView.apply {
            val divider = findViewById<View>(R.id.divider)

            val txtClockOut = findViewById<TextView>(R.id.txt_clock_out)

            val txtClockOutLabel = findViewById<TextView>(R.id.txt_clock_out_label)

            divider.setVisibleOr(isShowDivider)
            // The same formattedDate fills both labels unchanged, so the caller controls its
            // format.
            txtClockOut.text = "Clock Out at $formattedDate"
            txtClockOutLabel.text = "Your shift ended at $formattedDate"
            setOnClickListener {
                // A null listener from the provider means the tap is ignored. Otherwise the
                // listener gets this item and the holder's adapterPosition at that moment.
                listenerProvider()?.onClick(item = this@ClockOutOnGoingShiftButtonItem, position = viewHolder.adapterPosition)
            }
        }
    }
}
