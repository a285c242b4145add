/*
 * Shows a heading row whose only content is the item's date range, written into one TextView bound
 * once in the constructor.
 */
package au.com.lordaro.torrinix.android.expense.view.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.expense.view.item.ExpenseDashboardTitleItem
import au.com.lordaro.torrinix.android.view.recycleview.ItemViewHolder
import au.com.lordaro.torrinix.android.view.recycleview.OnItemClick
import butterknife.BindView
import butterknife.ButterKnife

class ExpenseDashboardTitleViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup
) : ItemViewHolder<ExpenseDashboardTitleItem>(inflater, R.layout.list_expense_title, parent) {

    @BindView(R.id.dash_timesheets_title_date)
    lateinit var date: TextView

    init {
        ButterKnife.bind(this, itemView)
    }

    /**
     * The click callback is ignored, so this row sets no listener; rebinding a recycled holder
     * just overwrites the text.
     */
    override fun setContent(item: ExpenseDashboardTitleItem, click: OnItemClick?) {
        date.text = item.dateRange
    }
}
