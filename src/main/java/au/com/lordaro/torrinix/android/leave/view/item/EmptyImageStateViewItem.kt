/*
 * Shows an empty-state picture and message in a list cell whose height the caller chooses. The
 * drawable id, the string resource id and the height all feed equals and hashCode, so changing any
 * of them gives a different item.
 */
package au.com.lordaro.torrinix.android.leave.view.item

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.adapter.ItemViewHolder2
import au.com.lordaro.torrinix.android.util.ui.EmptyImageStateView

class EmptyImageStateViewItem(@DrawableRes val img: Int, @StringRes val message: Int, val cellHeight: Int) :
    Item(-854103685L, layoutId = R.layout.empty_state_image_item) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmptyImageStateViewItem) return false
        if (!super.equals(other)) return false
        if (img != other.img) return false
        if (message != other.message) return false
        return cellHeight == other.cellHeight
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + img
        result = 31 * result + message
        result = 31 * result + cellHeight
        return result
    }

    override fun onBindViewHolder(viewHolder: ItemViewHolder2, position: Int, listener: () -> ItemActionListener?) {
        val emptyStateView = viewHolder.itemView.findViewById<EmptyImageStateView>(R.id.emptyStateView)
        emptyStateView.setEmptyState(img, message)

        // The height goes straight into the existing layout params, in pixels, after
        // setEmptyState. Each bind therefore overrides whatever height the layout declared.
        emptyStateView.layoutParams.height = cellHeight
    }
}
