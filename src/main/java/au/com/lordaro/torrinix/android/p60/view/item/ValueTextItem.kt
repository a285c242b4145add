/*
 * A list row that shows one string with an optional divider. Its equality and hash combine the
 * base item's with the text, and a tap reports this item to whichever listener the adapter
 * supplies at tap time.
 */
package au.com.lordaro.torrinix.android.p60.view.item

import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.adapter.ItemViewHolder2
import au.com.lordaro.torrinix.android.binding.SectionDividerTextBinding
import au.com.lordaro.torrinix.android.util.ui.setVisibleOr

internal open class ValueTextItem(
    val text: String,
    id: Long
) : Item(
    id,
    layoutId = R.layout.item_text_value
) {
    override fun equals(other: Any?): Boolean {
        return this === other || other is ValueTextItem && super.equals(other) && text == other.text
    }

    override fun hashCode(): Int {
        return 31 * super.hashCode() + text.hashCode()
    }

    override fun onBindViewHolder(viewHolder: ItemViewHolder2, position: Int, listener: () -> ItemActionListener?) {
        val binding = SectionDividerTextBinding.bind(viewHolder.itemView)
        binding.text.text = text
        binding.divider.dividerView.setVisibleOr(isShowDivider)
        binding.root.setOnClickListener {
            // The listener and the position are read when the row is tapped, not when it is bound,
            // so a listener that has since been cleared turns the tap into a no-op.
            listener()?.onClick(this@ValueTextItem, viewHolder.adapterPosition)
        }
    }
}
