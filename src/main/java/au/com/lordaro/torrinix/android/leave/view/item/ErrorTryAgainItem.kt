/*
 * Renders an error row with a message and a divider, and reports a tap on the whole row to the
 * adapter's listener. The class is open and its equals uses an is-check, so subclasses are also
 * compared by text and tryAgainId.
 */
package au.com.lordaro.torrinix.android.leave.view.item

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.adapter.ItemViewHolder2

/**
 * The value passed to Item is the hash of the class label plus tryAgainId. Rows with the same
 * tryAgainId share it, and distinct ids normally keep rows apart in one list.
 */
open class ErrorTryAgainItem(val text: String, val tryAgainId: Long = 0L) :
    Item("ErrorTryAgainItem $tryAgainId".hashCode().toLong(), layoutId = R.layout.item_error_try_again) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorTryAgainItem) return false
        if (!super.equals(other)) return false
        if (text != other.text) return false
        return tryAgainId == other.tryAgainId
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + tryAgainId.hashCode()
        return result
    }

    override fun onBindViewHolder(viewHolder: ItemViewHolder2, position: Int, listener: () -> ItemActionListener?) {
        val itemView = viewHolder.itemView
        val txtView = itemView.findViewById<TextView>(R.id.txt)
        val dividerView = itemView.findViewById<View>(R.id.divider)
        txtView.text = text
        dividerView.isVisible = isShowDivider

        itemView.setOnClickListener { listener()?.onClick(this, viewHolder.adapterPosition) }
    }
}
