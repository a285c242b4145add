/*
 * Wraps a title string as a BaseItem with no divider, shown through EmptyViewHolder.
 */
package au.com.lordaro.torrinix.android.shift.view.item

import android.view.LayoutInflater
import android.view.ViewGroup

import au.com.lordaro.torrinix.android.shift.view.viewholder.EmptyViewHolder
import au.com.lordaro.torrinix.android.view.recycleview.BaseItem

/**
 * It is an empty item which is just for display title.
 */
class EmptyItem(title: String) : BaseItem<String, EmptyViewHolder>(title) {

    init {
        isShowDivider = false
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater,
                                    parent: ViewGroup): EmptyViewHolder {
        return EmptyViewHolder(layoutInflater, parent)
    }

    /**
     * The id is one constant, so it does not change with the title.
     */
    override fun getId(): Long {
        return "EmptyItem".hashCode().toLong()
    }
}
