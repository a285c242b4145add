/*
 * Binds a row with a message and a discard button. Only the button, not the whole row, forwards a
 * tap to the item listener, passing this item and its adapter position at tap time. The message
 * defaults to DEFAULT_TITLE and is the only field equals compares beyond Item's own.
 */
package au.com.lordaro.torrinix.android.clock.view.item

import android.view.View
import android.widget.TextView
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener as ItemClickListener
import au.com.lordaro.torrinix.android.adapter.ItemViewHolder2 as ItemViewHolder
import au.com.lordaro.torrinix.android.clock.R
import au.com.lordaro.torrinix.android.util.ui.setVisibleOr

class DiscardButtonItem(
    val title: String = DEFAULT_TITLE
) : Item(itemId = 713794691, layoutId = R.layout.clock_discard_btn_viewholder) {
    override fun onBindViewHolder(viewHolder: ItemViewHolder, position: Int, listener: () -> ItemClickListener?) {
        val itemView = viewHolder.itemView
        val btn: View = itemView.findViewById(R.id.btn)
        val txt: TextView = itemView.findViewById(R.id.txt)
        val divider: View = itemView.findViewById(R.id.divider)

        divider.setVisibleOr(isShowDivider)
        txt.text = title

        // If listener() returns null when the tap happens, the tap is dropped.
        btn.setOnClickListener {
            listener()?.onClick(this, viewHolder.adapterPosition)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DiscardButtonItem) return false
        if (!super.equals(other)) return false

        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + title.hashCode()
        return result
    }

    companion object {
        /**
         * Text shown when no title is passed to the constructor.
         */
        private const val DEFAULT_TITLE =  "Shift has been open for an unusually long time. If this is an error, please tap Discard Shift and submit a timesheet for the correct time."
    }
}
