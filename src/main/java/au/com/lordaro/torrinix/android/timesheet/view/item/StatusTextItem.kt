/*
 * Status header row on the item_status_header_text layout that shows text over a coloured
 * background. Both colours default to the list title background and primary text colours but can
 * be overridden per item. Equality adds the text and both colour ids to the base Item comparison,
 * so an item with a different colour counts as a different item.
 */
package au.com.lordaro.torrinix.android.timesheet.view.item

import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.adapter.ItemViewHolder2

/**
 * Status title item.
 */
class StatusTextItem(
    val text: String,
    mId: Long,
    val overrideColorBg: Int = R.color.list_title_background,
    val overrideTxtColor: Int = R.color.primary_text
) : Item(
    id = mId,
    type = R.layout.item_status_header_text
) {

  override fun onBindViewHolder(holder: ItemViewHolder2, position: Int, listener: () -> ItemActionListener?) {

    val itemView = holder.itemView
    val txt = itemView.findViewById<TextView>(R.id.txt)
    val bg = itemView.findViewById<View>(R.id.bg)

    txt.text = text
    // Both overrides are colour resource ids, resolved here through the view's context at bind
    // time rather than stored as colour values.
    bg.setBackgroundColor(ContextCompat.getColor(bg.context, overrideColorBg))
    txt.setTextColor(ContextCompat.getColor(bg.context, overrideTxtColor))

    // Taps report the adapter position at click time, not the position the item was bound at.
    itemView.setOnClickListener { _ -> listener()?.onClick(this, holder.adapterPosition) }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is StatusTextItem) return false
    if (!super.equals(other)) return false

    if (text != other.text) return false
    if (overrideColorBg != other.overrideColorBg) return false
    if (overrideTxtColor != other.overrideTxtColor) return false

    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode()
    result = 31 * result + text.hashCode()
    result = 31 * result + overrideColorBg
    result = 31 * result + overrideTxtColor
    return result
  }
}
