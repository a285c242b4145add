/*
 * Shows one expense line item as a row built from three reused key/value frames for tax code,
 * amount and category, plus dividers. onBindViewHolder fills each frame's txt_key and txt_value
 * with fixed labels and values from the LineItemDto and the preformatted amount. The tax frame and
 * its divider show only when the line has a tax code. equals and hashCode add the DTO and amount
 * string to the base Item.
 */
package au.com.lordaro.torrinix.android.expense.view.item

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.adapter.ItemViewHolder2

import com.torrinix.service.expense.LineItemDto

/**
 * itemId is the String hash of the line item id joined with the class-name suffix from
 * Item.javaClass, widened to Long.
 */
class ExpenseLineItem(val lineItem: LineItemDto, val formattedAmount: String?) :
        Item(itemId = (lineItem.id.toString() + Item.javaClass.simpleName).hashCode().toLong(),
                isShowDivider = true,
                layoutId = R.layout.expense_line_item_viewholder) {

    override fun onBindViewHolder(viewHolder: ItemViewHolder2, pos: Int, listener: () -> ItemActionListener?) {
        val itemView = viewHolder.itemView

        val layoutTax = itemView.findViewById<FrameLayout>(R.id.layout_tax)
        val layoutAmount = itemView.findViewById<FrameLayout>(R.id.layout_amount)
        val layoutCategory = itemView.findViewById<FrameLayout>(R.id.layout_category)
        val dFullLayout = itemView.findViewById<View>(R.id.divider_full_layout)
        val div1 = itemView.findViewById<View>(R.id.divider1)
        itemView.findViewById<View>(R.id.divider2)

        // Taps on the whole row go to the listener current at tap time with the live
        // adapterPosition; a null listener ignores the tap.
        itemView.setOnClickListener { listener()?.onClick(this, viewHolder.adapterPosition) }
        dFullLayout.visibility = if (isShowDivider) View.VISIBLE else View.GONE
        // All three frames are disabled on every bind, whatever state a recycled view had before.
        layoutTax.isEnabled = false
        layoutAmount.isEnabled = false
        layoutCategory.isEnabled = false

        val taxCode = lineItem.taxCode
        val taxCodeDisplayName = lineItem.taxCodeDisplayName

        // Visibility depends on taxCode, but the text shown is taxCodeDisplayName. For example, a
        // line with taxCode set shows the tax frame and divider1, while a null taxCode hides both.
        // The text is still written either way.
        layoutTax.visibility = if (taxCode == null) View.GONE else View.VISIBLE
        div1.visibility = if (taxCode == null) View.GONE else View.VISIBLE
        layoutTax.findViewById<TextView>(R.id.txt_key).text = "Tax Code"
        layoutTax.findViewById<TextView>(R.id.txt_value).text = taxCodeDisplayName
        layoutAmount.findViewById<TextView>(R.id.txt_key).text = "Amount"
        layoutAmount.findViewById<TextView>(R.id.txt_value).text = formattedAmount
        // Right-aligns the amount frame's contents; the other two frames keep their layout's
        // gravity.
        layoutAmount.findViewById<LinearLayout>(R.id.layout_parent).gravity = Gravity.END
        layoutCategory.findViewById<TextView>(R.id.txt_key).text = "Expense category"
        layoutCategory.findViewById<TextView>(R.id.txt_value).text = lineItem.expenseCategoryName
    }

    /**
     * Equal when the base Item matches, the LineItemDto compares equal, and the formatted amount
     * strings match, with two nulls counting as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExpenseLineItem) return false
        if (!super.equals(other)) return false

        other as ExpenseLineItem

        if (lineItem != other.lineItem) return false
        return !(formattedAmount != other.formattedAmount)
    }

    /**
     * Uses 0 for a null formattedAmount, so items that equals treats as equal also hash alike.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + lineItem.hashCode()
        result = 31 * result + (formattedAmount?.hashCode() ?: 0)
        return result
    }
}
