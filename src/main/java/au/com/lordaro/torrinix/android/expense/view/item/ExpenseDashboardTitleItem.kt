/*
 * Binds a single nullable date-range string into the title layout. It has a fixed itemId, so every
 * instance shares one id and only dateRange tells two instances apart in equals and hashCode. It
 * sets no click listener and never reads the listener argument.
 */
package au.com.lordaro.torrinix.android.expense.view.item

import android.widget.TextView

import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.adapter.ItemViewHolder2

/**
 * Displays a heading above the Expenses list in the Dashboard.
 */
class ExpenseDashboardTitleItem(val dateRange: String?) :
        Item(itemId = 22052783, layoutId = R.layout.list_expense_title) {

    /**
     * Only the date TextView is filled in; setting it to a null dateRange clears the text.
     */
    override fun onBindViewHolder(viewHolder: ItemViewHolder2, pos: Int, listener: () -> ItemActionListener?) {
        val parent = viewHolder.itemView
        val textDate = parent.findViewById<TextView>(R.id.dash_timesheets_title_date)
        textDate.text = dateRange
    }

    /**
     * Two titles are equal when the base Item matches and their dateRange strings match, with two
     * nulls counting as equal; hashCode uses 0 for a null dateRange to match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExpenseDashboardTitleItem) return false
        if (!super.equals(other)) return false

        other as ExpenseDashboardTitleItem

        if (dateRange != other.dateRange) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (dateRange?.hashCode() ?: 0)
        return result
    }
}
