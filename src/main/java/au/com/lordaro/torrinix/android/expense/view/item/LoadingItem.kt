/*
 * A list row with no content. Binding only sets the visibility of its divider, and the row's
 * identity and equality come from its key and count.
 */
package au.com.lordaro.torrinix.android.expense.view.item

import android.view.View
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.adapter.ItemViewHolder2
import au.com.lordaro.torrinix.android.util.ui.setVisibleOr

/**
 * The id is built from the key alone, so loading rows with the same key share an id even if their
 * counts differ.
 */
class LoadingItem(
    val key: String,
    val count: Int
) : Item(
    itemId = (key + Item.javaClass.simpleName).hashCode().toLong(),
    isShowDivider = false,
    layoutId = R.layout.loading_item
) {
    /**
     * Binding ignores key and count. They affect only identity and equality.
     */
    override fun onBindViewHolder(viewHolder: ItemViewHolder2, position: Int, listener: () -> ItemActionListener?) {
        val dividerView = viewHolder.itemView.findViewById<View>(R.id.divider)
        dividerView.setVisibleOr(isShowDivider)
    }

    /**
     * count is part of equality, so changing count makes a new item unequal to the old one even
     * though nothing on screen changes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoadingItem) return false
        if (!super.equals(other)) return false

        if (key != other.key) return false
        if (count != other.count) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + key.hashCode()
        result = 31 * result + count
        return result
    }
}
