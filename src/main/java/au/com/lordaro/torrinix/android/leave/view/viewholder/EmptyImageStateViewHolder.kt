/*
 * Binds an EmptyImageStateViewItem into a list cell. It passes the item's image and message to an
 * EmptyImageStateView and sizes that view to the item's cellHeight, so the empty state can fill
 * whatever height the list gives it.
 */
package au.com.lordaro.torrinix.android.leave.view.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.leave.view.item.EmptyImageStateViewItem
import au.com.lordaro.torrinix.android.util.ui.EmptyImageStateView
import au.com.lordaro.torrinix.android.view.recycleview.ItemViewHolder
import au.com.lordaro.torrinix.android.view.recycleview.OnItemClick
import butterknife.BindView
import butterknife.ButterKnife

class EmptyImageStateViewHolder(inflater: LayoutInflater, parent: ViewGroup) : ItemViewHolder<EmptyImageStateViewItem>(inflater, R.layout.empty_state_image_item, parent) {

    @BindView(R.id.emptyStateView)
    lateinit var emptyImgView: EmptyImageStateView

    init {
        ButterKnife.bind(this, itemView)
    }

    override fun setContent(item: EmptyImageStateViewItem, click: OnItemClick?) {
        emptyImgView.setState(item.img, item.message)
        // The item's cellHeight overrides the view's layout height on every bind.
        emptyImgView.layoutParams.height = item.cellHeight
    }
}
