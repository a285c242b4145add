/*
 * Builds a tappable list row that shows a line of text, a divider and an optional tinted end icon.
 * The adapter calls onBindViewHolder, which fills the divider/end-text layout binding and sends
 * row taps to the listener supplied at bind time. Equality uses the base Item plus the text.
 */
package au.com.lordaro.torrinix.android.timesheet.view.item

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.adapter.ItemViewHolder2
import au.com.lordaro.torrinix.android.binding.DividerEndTextItemBinding
import au.com.lordaro.torrinix.android.util.ui.setVisibleOr

open class LinkTextItem(
    val text: String,
    id: Long,
    @DrawableRes
    val iconEnd: Int? = null
) : Item(
    itemId = id,
    layoutId = R.layout.item_link_text
) {

    /**
     * Equality is Item's equality plus the text, and iconEnd is not compared. hashCode mixes the
     * same two parts, so equal rows hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LinkTextItem) return false

        if (!super.equals(other)) return false

        return text == other.text
    }

    override fun hashCode(): Int {
        return super.hashCode() * 31 + text.hashCode()
    }

    override fun onBindViewHolder(viewHolder: ItemViewHolder2, position: Int, listener: () -> ItemActionListener?) {
        DividerEndTextItemBinding.bind(viewHolder.itemView).apply {
            text.text = this@LinkTextItem.text
            // Divider visibility follows the base Item's isShowDivider flag.
            includeDivider.dividerView.setVisibleOr(isShowDivider)
            if (this@LinkTextItem.iconEnd != null) {
                // Only apply the icon if the resource resolves to a drawable
                ContextCompat.getDrawable(viewHolder.itemView.context, this@LinkTextItem.iconEnd)?.run {
                    imgEnd.setImageResource(this@LinkTextItem.iconEnd)
                    imgEnd.setFilterColor(ContextCompat.getColor(
                        viewHolder.itemView.context,
                        R.color.value_text
                    ))
                }
            }
            // Visibility depends only on whether an icon id was given, so the image view is shown
            // even when the drawable lookup above returned null.
            imgEnd.setVisibleOr(this@LinkTextItem.iconEnd != null)
            root.setOnClickListener {
                // The listener supplier and adapterPosition are read when the row is tapped, not
                // when it is bound, so the position reflects later moves in the adapter.
                listener()?.onClick(this@LinkTextItem, viewHolder.adapterPosition)
            }
        }
    }
}
