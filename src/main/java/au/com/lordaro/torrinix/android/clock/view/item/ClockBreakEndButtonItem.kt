/*
 * Renders the break-end button row, which carries no data of its own. Binding only hands the
 * divider flag to setVisibleOr and installs a click handler that reports this item to the
 * adapter's listener.
 */
package au.com.lordaro.torrinix.android.clock.view.item

import android.view.View
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener as ItemClickListener
import au.com.lordaro.torrinix.android.adapter.ItemViewHolder2 as ItemViewHolder
import au.com.lordaro.torrinix.android.clock.R
import au.com.lordaro.torrinix.android.util.ui.setVisibleOr

class ClockBreakEndButtonItem : Item(
    itemId = -2075069841,
    isShowDivider = false,
    layoutId = R.layout.clock_break_end_btn_viewholder
) {
    override fun onBindViewHolder(
        viewHolder: ItemViewHolder,
        position: Int,
        listenerProvider: () -> ItemClickListener?
    ) {
        viewHolder.itemView.apply {
            val divider = findViewById<View>(R.id.divider)
            divider.setVisibleOr(isShowDivider)

            // The provider is called on every tap, so a null result simply drops that click.
            // adapterPosition is read at tap time rather than the bound position, so it reflects
            // any moves made after binding.
            setOnClickListener {
                listenerProvider()?.onClick(item = this@ClockBreakEndButtonItem, position = viewHolder.adapterPosition)
            }
        }
    }
}
