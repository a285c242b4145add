/*
 * Shows one expense line as three key/value blocks: tax code, amount and category. Each block is a
 * FrameLayout whose inner txt_key and txt_value views are looked up again on every bind. The tax
 * block and its divider appear only when the line has a tax code. The whole row reports its
 * adapter position through the click callback.
 */
package au.com.lordaro.torrinix.android.expense.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.expense.view.item.ExpenseLineItem
import au.com.lordaro.torrinix.android.view.recycleview.ItemViewHolder
import au.com.lordaro.torrinix.android.view.recycleview.OnItemClick
import butterknife.BindView
import butterknife.ButterKnife

class ExpenseLineViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    ItemViewHolder<ExpenseLineItem>(inflater, R.layout.expense_line_item_viewholder, parent) {

    @BindView(R.id.divider_full_layout)
    lateinit var mDivider: View
    @BindView(R.id.divider1)
    lateinit var mDivider1: View
    @BindView(R.id.divider2)
    lateinit var mDivider2: View
    @BindView(R.id.layout_amount)
    lateinit var mLayoutAmount: FrameLayout
    @BindView(R.id.layout_category)
    lateinit var mLayoutCategory: FrameLayout
    @BindView(R.id.layout_tax)
    lateinit var mLayoutTax: FrameLayout

    init {
        ButterKnife.bind(this, itemView)
    }

    override fun setContent(item: ExpenseLineItem, onItemClicked: OnItemClick?) {
        itemView.setOnClickListener { onItemClicked?.onButtonClick(adapterPosition) }
        mDivider.visibility = if (item.isShowDivider) View.VISIBLE else View.GONE
        // The blocks are set disabled on every bind, whatever the item holds; the row's click
        // handling is the itemView listener above.
        mLayoutTax.isEnabled = false
        mLayoutAmount.isEnabled = false
        mLayoutCategory.isEnabled = false

        val taxCode = item.item.taxCode
        val taxCodeDisplayName = item.item.taxCodeDisplayName
        // Visibility depends on taxCode, not on its display name. A line with a tax code but a
        // null display name still shows the block, with an empty value.
        mLayoutTax.visibility = if (taxCode != null) View.VISIBLE else View.GONE
        // divider1 follows the tax block, so no separator is left behind when the block is hidden.
        mDivider1.visibility = if (taxCode != null) View.VISIBLE else View.GONE
        (mLayoutTax.findViewById(R.id.txt_key) as TextView).text = "Tax Code"
        (mLayoutTax.findViewById(R.id.txt_value) as TextView).text = taxCodeDisplayName

        (mLayoutAmount.findViewById(R.id.txt_key) as TextView).text = "Amount"
        (mLayoutAmount.findViewById(R.id.txt_value) as TextView).text = item.formattedAmount

        (mLayoutCategory.findViewById(R.id.txt_key) as TextView).text = "Expense category"
        (mLayoutCategory.findViewById(R.id.txt_value) as TextView).text = item.item.expenseCategoryName
    }
}
