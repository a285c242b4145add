/*
 * Shows a placeholder row with an optional divider and a text from item.item. It sets no click
 * listener and ignores the callback it receives, so taps on it do nothing.
 */
package au.com.lordaro.torrinix.android.shift.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.shift.view.item.EmptyItem
import au.com.lordaro.torrinix.android.view.recycleview.ItemViewHolder
import au.com.lordaro.torrinix.android.view.recycleview.OnItemClick

import butterknife.BindView
import butterknife.ButterKnife

class EmptyViewHolder(inflater: LayoutInflater, parent: ViewGroup) : ItemViewHolder<EmptyItem>(inflater, R.layout.empty_item_viewholder, parent) {

    @BindView(R.id.divider)
    lateinit var divider: View

    @BindView(R.id.txt)
    lateinit var txt: TextView

    init {
        ButterKnife.bind(this, itemView)
    }

    override fun setContent(item: EmptyItem, click: OnItemClick?) {
        divider.visibility = if (item.isShowDivider) View.VISIBLE else View.GONE
        // item.item must be a String, or this cast throws while the row binds.
        txt.text = item.item as String
    }
}
