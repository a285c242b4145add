/*
 * Renders a list header row that shows an optional title and a count of biddable employees in a
 * badge. A divider is shown according to the base item's isShowDivider flag. The item key is a
 * fixed constant, so every header of this type shares it, and equality then depends on the base
 * state, the title and the count.
 */
package au.com.lordaro.torrinix.android.shift.view.item

import android.view.View
import android.widget.TextView
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.adapter.ItemViewHolder
import au.com.lordaro.torrinix.android.shift.R
import au.com.lordaro.torrinix.android.util.ui.setVisibleOr
import au.com.lordaro.torrinix.android.view.applyBadgeBackground

/**
 * The header section view for [BiddableEmployeeItem].
 *
 * @param numberOfEmployees the number of biddable employees for this shift
 */
class BiddableEmployeeHeaderTextItem(
        val title: String? = null,
        val numberOfEmployees: Int
) : Item(key = -497323972, layout = R.layout.item_header_text_manager_bid) {

    /**
     * Two headers are equal only when the base Item state, the title and the employee count all
     * match; a null title matches only another null title.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BiddableEmployeeHeaderTextItem) return false
        if (!super.equals(other)) return false

        if (title != other.title) return false
        if (numberOfEmployees != other.numberOfEmployees) return false

        return true
    }

    /**
     * Hashes the base value, then the title (null counts as 0), then the count, each with the 31
     * multiplier, so equal headers always hash alike.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + numberOfEmployees
        return result
    }

    override fun onBindViewHolder(viewHolder: ItemViewHolder, position: Int, listener: () -> ItemActionListener?) {
        val view = viewHolder.itemView
        val nameTextView = view.findViewById<TextView>(R.id.txt)
        val numberTextView = view.findViewById<TextView>(R.id.txt_end)
        view.findViewById<View>(R.id.bg)
        val divider = view.findViewById<View>(R.id.divider)

        // A null title leaves the text view empty.
        nameTextView.text = title
        // The count is shown as plain digits, so 0 shows "0"; there is no plural or zero-specific
        // text here.
        numberTextView.text = numberOfEmployees.toString()

        applyBadgeBackground(numberTextView, R.drawable.bg_badge_biddable_shift)

        divider.setVisibleOr(isShowDivider)
    }

}
