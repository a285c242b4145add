/*
 * Renders a loading row with a text label and an optional divider, and forwards a tap on the whole
 * row to the listener the adapter supplies. Equality and hash cover the base Item, the text and
 * loadingItemId.
 */
package au.com.lordaro.torrinix.android.leave.view.item

import android.view.View
import android.widget.TextView
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.adapter.ItemViewHolder2
import au.com.lordaro.torrinix.android.util.ui.setVisibleOr

/**
 * The Item value depends on loadingItemId alone. For example, the default 0 hashes
 * "InlineLoadingItem 0", so several loading rows in one list need distinct ids to differ.
 */
open class InlineLoadingItem(val text: String, val loadingItemId: Long = 0L) :
    Item("InlineLoadingItem $loadingItemId".hashCode().toLong(), layoutId = R.layout.item_inline_loading) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InlineLoadingItem) return false
        if (!super.equals(other)) return false
        if (text != other.text) return false
        return loadingItemId == other.loadingItemId
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + loadingItemId.hashCode()
        return result
    }

    override fun onBindViewHolder(viewHolder: ItemViewHolder2, position: Int, listener: () -> ItemActionListener?) {
        val itemView = viewHolder.itemView
        val txtView = itemView.findViewById<TextView>(R.id.txt)
        val dividerView = itemView.findViewById<View>(R.id.divider)
        txtView.text = text
        dividerView.setVisibleOr(isShowDivider)

        // listener() is evaluated inside the click, so the tap goes to whichever listener exists
        // at that moment. A null result drops the tap.
        itemView.setOnClickListener { listener()?.onClick(this, viewHolder.adapterPosition) }
    }
}
