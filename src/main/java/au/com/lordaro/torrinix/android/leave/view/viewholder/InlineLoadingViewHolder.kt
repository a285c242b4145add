/*
 * Shows an inline loading row from an InlineLoadingItem: its text, plus a divider only when
 * isShowDivider is set. The whole row takes taps and forwards the adapter position to the
 * OnItemClick callback, in the same way as the error row.
 */
package au.com.lordaro.torrinix.android.leave.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.leave.view.item.InlineLoadingItem
import au.com.lordaro.torrinix.android.view.recycleview.ItemViewHolder
import au.com.lordaro.torrinix.android.view.recycleview.OnItemClick
import butterknife.BindView
import butterknife.ButterKnife

class InlineLoadingViewHolder(inflater: LayoutInflater, parent: ViewGroup) : ItemViewHolder<InlineLoadingItem>(inflater, R.layout.item_inline_loading, parent) {

    @BindView(R.id.divider)
    lateinit var divider: View

    @BindView(R.id.txt)
    lateinit var txt: TextView

    init {
        ButterKnife.bind(this, itemView)
    }


    override fun setContent(item: InlineLoadingItem, onItemClicked: OnItemClick?) {
        // item.item must hold a String, or this cast throws.
        txt.text = item.item as String

        divider.visibility = if (item.isShowDivider) View.VISIBLE else View.GONE

        // The listener is set again on every bind, so it always uses the latest callback; a null
        // callback ignores taps.
        itemView.setOnClickListener { if (onItemClicked != null) onItemClicked.onButtonClick(adapterPosition) }
    }


}
