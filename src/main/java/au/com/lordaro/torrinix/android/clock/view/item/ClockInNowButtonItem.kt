/*
 * Renders the clock-in-now button row, which carries no data. Binding hands the divider flag to
 * setVisibleOr and attaches a click handler that reports this item to the adapter's listener.
 */
package au.com.lordaro.torrinix.android.clock.view.item

import android.view.View
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener as ItemClickListener
import au.com.lordaro.torrinix.android.adapter.ItemViewHolder2 as ItemViewHolder
import au.com.lordaro.torrinix.android.clock.R
import au.com.lordaro.torrinix.android.util.ui.setVisibleOr

class ClockInNowButtonItem : Item(
    itemId = -1989035544,
    isShowDivider = false,
    layoutId = R.layout.clock_in_now_btn_viewholder
) {
    override fun onBindViewHolder(
        viewHolder: ItemViewHolder,
        position: Int,
        listenerProvider: () -> ItemClickListener?
    ) {
        viewHolder.itemView.apply {
            val divider = findViewById<View>(R.id.divider)
            divider.setVisibleOr(isShowDivider)

            // A null listener from the provider causes the tap to be ignored. The position
            // reported is read from adapterPosition when the click occurs.
            setOnClickListener {
                listenerProvider()?.onClick(item = this@ClockInNowButtonItem, position = viewHolder.adapterPosition)
            }
        }
    }
}
