/*
 * Shows a title row whose count is drawn as a warning-styled badge, and sets no click handler. Its
 * id is the hash of a constant string, so it stays the same across updates, and equality includes
 * count so items with different counts compare unequal.
 */
package au.com.lordaro.torrinix.android.document.view.item

import android.widget.TextView
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.adapter.ItemViewHolder2
import au.com.lordaro.torrinix.android.view.BadgeStatus
import au.com.lordaro.torrinix.android.view.applyBadgeStyle

class DocumentSummaryTitleItem(val count: Int)
    : Item("DocumentSummaryTitleItem".hashCode().toLong(), layoutId = R.layout.item_document_summary_title) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DocumentSummaryTitleItem) return false
        if (!super.equals(other)) return false

        if (count != other.count) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + count
        return result
    }

    override fun onBindViewHolder(viewHolder: ItemViewHolder2, position: Int, listener: () -> ItemActionListener?) {
        with(viewHolder.itemView) {
            val countView = findViewById<TextView>(R.id.count)
            // The count is shown as plain digits with no pluralisation.
            countView.text = count.toString()
            countView.applyBadgeStyle(BadgeStatus.WARNING)
        }
    }
}
