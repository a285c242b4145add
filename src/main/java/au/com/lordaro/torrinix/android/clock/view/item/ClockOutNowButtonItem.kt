/*
 * Renders the clock-out-now button row, which carries no data of its own. Binding passes the
 * divider flag to setVisibleOr and attaches a click handler that forwards taps to the adapter's
 * listener.
 */
package au.com.lordaro.torrinix.android.clock.view.item

import android.view.View
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener as ItemClickListener
import au.com.lordaro.torrinix.android.adapter.ItemViewHolder2 as ItemViewHolder
import au.com.lordaro.torrinix.android.clock.R
import au.com.lordaro.torrinix.android.util.ui.setVisibleOr

class ClockOutNowButtonItem : Item(
    itemId = -1227783109,
    isShowDivider = false,
    layoutId = R.layout.clock_out_now_btn_viewholder
) {
    override fun onBindViewHolder(
        viewHolder: ItemViewHolder,
        position: Int,
        listenerProvider: () -> ItemClickListener?
    ) {
        viewHolder.itemView.apply {
            val divider = findViewById<View>(R.id.divider)
            divider.setVisibleOr(isShowDivider)

            // Looking the listener up inside the handler means a null provider result skips the
            // call. The reported position comes from adapterPosition at click time, not bind time.
            setOnClickListener {
                listenerProvider()?.onClick(item = this@ClockOutNowButtonItem, position = viewHolder.adapterPosition)
            }
        }
    }
}
