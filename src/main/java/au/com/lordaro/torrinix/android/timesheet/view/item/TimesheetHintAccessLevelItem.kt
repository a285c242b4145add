/*
 * Shows an access-level hint row with a title, a body and an OK button. Binding passes both string
 * resource ids to setText. Tapping OK forwards this item and the holder's current adapter position
 * to the listener that the supplier returns, and does nothing if it returns null. Subclasses only
 * fix the two resource ids.
 */
package au.com.lordaro.torrinix.android.timesheet.view.item

import android.widget.TextView
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.adapter.ItemViewHolder

/**
 * All subclasses share this id and layout, and equals accepts any subclass, so hints with the same
 * title and body ids compare equal.
 */
open class TimesheetHintAccessLevelItem(val title: Int, val body: Int) : Item(12178L, layout = R.layout.timesheet_view_only_mode) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TimesheetHintAccessLevelItem) return false
        if (!super.equals(other)) return false

        if (title != other.title) return false
        if (body != other.body) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + title
        result = 31 * result + body
        return result
    }

    override fun onBindViewHolder(viewHolder: ItemViewHolder, position: Int, listener: () -> ItemActionListener?) {
        val view = viewHolder.itemView
        val ok: TextView = view.findViewById(R.id.txt_ok)
        val title: TextView = view.findViewById(R.id.txt_title)
        val body: TextView = view.findViewById(R.id.txt_body)
        title.setText(this.title)
        body.setText(this.body)
        // The listener supplier is called at click time rather than at bind time.
        ok.setOnClickListener { listener()?.onClick(this, viewHolder.adapterPosition) }
    }
}
