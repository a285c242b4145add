/*
 * Shows an error message inside a list, on a background colour that can be set. The id hashes only
 * the error code, so two errors with the same code share an id. equals still tells them apart by
 * message and background.
 */
package au.com.lordaro.torrinix.android.view.recycleview

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.adapter.ItemViewHolder2

class InlineErrorItem(private val errorCode: Int, private val errorMessage: String, private val backgroundColor: Int? = null) :
    Item((Item.Companion.javaClass.simpleName + errorCode).hashCode().toLong(), layoutId = R.layout.inline_error_viewholder) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InlineErrorItem) return false
        if (!super.equals(other)) return false

        if (errorCode != other.errorCode) return false
        if (errorMessage != other.errorMessage) return false
        if (backgroundColor != other.backgroundColor) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + errorCode
        result = 31 * result + errorMessage.hashCode()
        // A null background is hashed as 0, the same as a resource id of 0.
        result = 31 * result + (backgroundColor ?: 0)
        return result
    }

    override fun onBindViewHolder(viewHolder: ItemViewHolder2, position: Int, listener: () -> ItemActionListener?) {
        val itemView = viewHolder.itemView
        val txt = itemView.findViewById<TextView>(R.id.txt)
        val root = itemView.findViewById<View>(R.id.root)

        txt.text = errorMessage
        // backgroundColor is used as a colour resource id, with transparent when it is null. The
        // background is set on every bind so a recycled root does not keep an earlier colour.
        root.setBackgroundColor(ContextCompat.getColor(root.context, backgroundColor ?: R.color.transparent))
    }
}
