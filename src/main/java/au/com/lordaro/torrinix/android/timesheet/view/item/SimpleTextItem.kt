/*
 * Plain text row on the item_simple_text layout. An optional text colour is set after construction
 * through the chained setTextColor call, and taps go to the listener with the current adapter
 * position.
 */
package au.com.lordaro.torrinix.android.timesheet.view.item

import android.widget.TextView

import androidx.core.content.ContextCompat

import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.adapter.ItemViewHolder2

/**
 * Simple text item.
 */
class SimpleTextItem(val text: String, private val mId: Long) : Item(
    id = mId,
    type = R.layout.item_simple_text
) {

  /**
   * Colour resource id, where 0 means none was set and binding falls back to txt_hint_color. It
   * goes to ContextCompat.getColor, so it must be a resource id, not a packed colour value.
   */
  var colorText: Int = 0
    private set

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SimpleTextItem) return false
    if (!super.equals(other)) return false

    if (text != other.text) return false
    if (mId != other.mId) return false
    if (colorText != other.colorText) return false

    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode()
    result = 31 * result + text.hashCode()
    result = 31 * result + mId.hashCode()
    result = 31 * result + colorText
    return result
  }

  /**
   * Returns the same item so the call can be chained straight after construction.
   */
  fun setTextColor(color: Int): SimpleTextItem {
    this.colorText = color
    return this
  }

  override fun onBindViewHolder(holder: ItemViewHolder2, position: Int, listener: () -> ItemActionListener?) {

    val view = holder.itemView
    val txt = view.findViewById<TextView>(R.id.txt)

    txt.setTextColor(ContextCompat.getColor(txt.context, if (colorText == 0) R.color.txt_hint_color else colorText))

    txt.text = text

    view.setOnClickListener { _ -> listener()?.onClick(this, holder.adapterPosition) }
  }
}
