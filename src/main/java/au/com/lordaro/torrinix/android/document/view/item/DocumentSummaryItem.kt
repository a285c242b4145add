/*
 * Shows a single summary row with the number of documents pending acknowledgement, and forwards a
 * tap when the listener implements OnClickDocumentSummary. The id comes from a constant string, so
 * the item keeps the same id across updates, while equality on count makes items with different
 * counts unequal.
 */
package au.com.lordaro.torrinix.android.document.view.item

import android.widget.TextView
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.adapter.ItemViewHolder2
import au.com.lordaro.torrinix.android.util.pluralSuffix
import au.com.lordaro.torrinix.android.util.pluralSuffixIfMany

class DocumentSummaryItem(val count: Int)
    : Item("DocumentSummaryItem".hashCode().toLong(), layoutId = R.layout.item_document_summary) {
    interface OnClickDocumentSummary {
        fun onClickDocumentSummary()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DocumentSummaryItem) return false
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
            val txt = findViewById<TextView>(R.id.txt)
            // The string resource receives three arguments in this order: the count as text, then
            // pluralSuffixIfMany and pluralSuffix for the same count, so its placeholders must
            // follow that order.
            txt.text = context.resources.getString(
                    R.string.document_pending_ackolowledgment,
                    count.toString(),
                    pluralSuffixIfMany(count),
                    pluralSuffix(count))
            setOnClickListener {
                (listener() as? OnClickDocumentSummary)?.onClickDocumentSummary()
            }
        }
    }
}
