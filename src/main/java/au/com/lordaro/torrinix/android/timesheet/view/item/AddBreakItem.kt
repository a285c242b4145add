/*
 * A list item offering to add a break on a date. Binding shows the text, and a tap passes the
 * item's current adapter position and date to the listener, but only when that listener implements
 * OnClickListener. The id is built from the class name plus the formatted date, so items with the
 * same formatted date share an id. Equality and hashCode also compare date and text.
 */
package au.com.lordaro.torrinix.android.timesheet.view.item

import app.date.format.formatDate
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.adapter.ItemViewHolder
import au.com.lordaro.torrinix.android.binding.TextItemBinding
import java.util.Date

class AddBreakItem(val date: Date, val text: String) : Item(
    id = "${AddBreakItem::class.java.simpleName} ${date.formatDate()}".hashCode(),
    layout = R.layout.item_add_break_timesheet
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddBreakItem) return false
        if (!super.equals(other)) return false

        if (date != other.date) return false
        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + date.hashCode()
        result = 31 * result + text.hashCode()
        return result
    }

    override fun onBindViewHolder(viewHolder: ItemViewHolder, position: Int, listener: () -> ItemActionListener?) {
        with(TextItemBinding.bind(viewHolder.itemView)) {
            txt.text = this@AddBreakItem.text
            // The position is read through adapterPosition at click time, not from the bind-time
            // position argument.
            root.setOnClickListener {
                (listener() as? OnClickListener)?.onClickAddBreak(viewHolder.adapterPosition, date)
            }
        }
    }


    interface OnClickListener {
        fun onClickAddBreak(position: Int, date: Date)
    }
}
