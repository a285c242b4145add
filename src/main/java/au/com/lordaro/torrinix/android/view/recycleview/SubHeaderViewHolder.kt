/*
 * Shows a sub-header row. `setContent` casts the item to `SubHeaderItem` and writes its `item`
 * property, cast to `String`, into the single bound `TextView`. The click callback is accepted but
 * never used.
 */
package au.com.lordaro.torrinix.android.view.recycleview

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import au.com.lordaro.torrinix.android.R
import butterknife.BindView
import butterknife.ButterKnife

class SubHeaderViewHolder constructor(inflater: LayoutInflater, parent: ViewGroup) : ItemViewHolder(inflater, R.layout.header_viewholder, parent) {

    @BindView(R.id.txt)
    lateinit var txtKey: TextView

    init {
        ButterKnife.bind(this, itemView)
    }

    override fun setContent(item: BaseItem, click: OnItemClick?) {
        bindSubHeaderItem(item as SubHeaderItem, click)
    }

    protected fun bindSubHeaderItem(item: SubHeaderItem, click: OnItemClick?) {
        // A null or non-`String` payload makes this cast throw.
        txtKey.text = item.item as String
    }
}
