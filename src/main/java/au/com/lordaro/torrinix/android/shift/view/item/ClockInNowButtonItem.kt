/*
 * Models the clock in now button as a list item with a fixed string value, no divider and a
 * ClockInNowButtonViewHolder for its view.
 */
package au.com.lordaro.torrinix.android.shift.view.item

import android.view.LayoutInflater
import android.view.ViewGroup

import au.com.lordaro.torrinix.android.shift.view.viewholder.ClockInNowButtonViewHolder
import au.com.lordaro.torrinix.android.view.recycleview.BaseItem

/**
 * It represents a clock in now button.
 */
class ClockInNowButtonItem : BaseItem<String, ClockInNowButtonViewHolder>("ClockInNowButtonViewHolder") {

    init {
        isShowDivider = false
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater,
                                    parent: ViewGroup): ClockInNowButtonViewHolder {
        return ClockInNowButtonViewHolder(layoutInflater, parent)
    }

    /**
     * The id hashes "ClockInNowButtonItem", not the value string passed to BaseItem, and is the
     * same for every instance.
     */
    override fun getId(): Long {
        return "ClockInNowButtonItem".hashCode().toLong()
    }
}
