/*
 * A list item that shows the large loading layout and, when bound, only sets whether its divider
 * is visible. Its identity for equality and hashing comes from the base Item together with the key
 * and the index.
 */
package au.com.lordaro.torrinix.android.view.listitem

import android.view.View
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.adapter.ItemViewHolder2
import au.com.lordaro.torrinix.android.util.ui.setVisibleOr

class LoadingItem2(
        private val key: String,
        private val index: Int
) : Item(itemId = (key + javaClass.simpleName).hashCode().toLong(), isShowDivider = false, layoutId = R.layout.loading_item_large) {
    override fun onBindViewHolder(viewHolder: ItemViewHolder2, position: Int, listener: () -> ItemActionListener?) {
        with(viewHolder.itemView) {
            val dividerView = findViewById<View>(R.id.divider)
            dividerView.setVisibleOr(isShowDivider)
        }
    }

    /**
     * Both key and index must match, on top of the base Item's equality, so items with the same id
     * can still be unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoadingItem2) return false
        if (!super.equals(other)) return false

        if (key != other.key) return false
        if (index != other.index) return false

        return true
    }

    /**
     * This mixes in the same fields that equals compares, keeping hashCode consistent with equals.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + key.hashCode()
        result = 31 * result + index
        return result
    }
}
