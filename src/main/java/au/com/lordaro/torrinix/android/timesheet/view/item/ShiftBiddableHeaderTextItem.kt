/*
 * Header row for the shift-bid section. It uses a fixed id and the item_header_text_shift_bid
 * layout, binds no content of its own, and only forwards taps to the listener.
 */
package au.com.lordaro.torrinix.android.timesheet.view.item

import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.adapter.ItemViewHolder2

class ShiftBiddableHeaderTextItem : Item(

    id = 470621648L,
    title = false,
    type = R.layout.item_header_text_shift_bid
) {

  override fun onBindViewHolder(holder: ItemViewHolder2, position: Int, listener: () -> ItemActionListener?) {

    // The position comes from holder.adapterPosition when the tap happens, so it follows later
    // list changes.
    holder.itemView.setOnClickListener { v ->
      listener()?.onClick(this, holder.adapterPosition)
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ShiftBiddableHeaderTextItem) return false
    if (!super.equals(other)) return false

    return true
  }

  override fun hashCode(): Int {
    return super.hashCode()
  }
}
