/*
 * Renders a clock-in button whose label is the caller-supplied title, and reports taps to the
 * adapter's listener. equals and hashCode fold title into the base Item's comparison, so a changed
 * title makes a new instance unequal to the old one.
 */
package au.com.lordaro.torrinix.android.clock.view.item

import android.view.View
import android.widget.TextView
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener as ItemClickListener
import au.com.lordaro.torrinix.android.adapter.ItemViewHolder2 as ItemViewHolder
import au.com.lordaro.torrinix.android.clock.R
import au.com.lordaro.torrinix.android.util.ui.setVisibleOr

class ClockInButtonItem(val title: String) : Item(
    itemId = -37521544,
    isShowDivider = false,
    layoutId = R.layout.clock_in_btn_viewholder
) {
    /**
     * Items match only when both are this class, the base Item considers them equal, and the
     * titles are the same string.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is ClockInButtonItem -> false
            !super.equals(other) -> false
            title != other.title -> false
            else -> true
        }
    }

    override fun hashCode(): Int {
        // Uses the 31-multiplier combination: a base hash of 2 and a title hash of 5 give 67.
        var result = super.hashCode() // Include the result of the super class's hashCode
        result = 31 * result + title.hashCode()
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

            divider.setVisibleOr(isShowDivider)
            // The title is shown as given, with no prefix or formatting.
            txt.text = title
            setOnClickListener {
                listenerProvider()?.onClick(item = this@ClockInButtonItem, position = viewHolder.adapterPosition)
            }
        }
    }
}
