/*
 * Binds the loading placeholder row. Its only per-item state is the divider, shown or removed
 * according to the item's isShowDivider flag.
 */
package au.com.lordaro.torrinix.android.expense.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.expense.view.item.LoadingItem
import au.com.lordaro.torrinix.android.view.recycleview.ItemViewHolder
import au.com.lordaro.torrinix.android.view.recycleview.OnItemClick

import butterknife.BindView
import butterknife.ButterKnife

class LoadingViewHolder(inflater: LayoutInflater, parent: ViewGroup) : ItemViewHolder<LoadingItem>(
    inflater, R.layout.loading_item, parent)
{
    @BindView(R.id.divider)
    lateinit var divider: View

    init {
        ButterKnife.bind(this, itemView)
    }

    /**
     * The click callback is not used, so no listener is attached to this row.
     */
    override fun setContent(item: LoadingItem, click: OnItemClick?) {
        divider.visibility = if (item.isShowDivider) View.VISIBLE else View.GONE
    }
}
