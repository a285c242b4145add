/*
 * Models a clock in row whose BaseItem value is the given time text. The divider follows the
 * constructor flag and is shown unless false is passed.
 */
package au.com.lordaro.torrinix.android.shift.view.item

import android.view.LayoutInflater
import android.view.ViewGroup

import au.com.lordaro.torrinix.android.shift.view.viewholder.ClockInViewHolder
import au.com.lordaro.torrinix.android.view.recycleview.BaseItem

/**
 * It represents a clock in item.
 */
class ClockInItem(textTime: String, showDivider: Boolean = true) :
        BaseItem<String, ClockInViewHolder>(textTime) {

    init {
        this.isShowDivider = showDivider
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater,
                                    parent: ViewGroup): ClockInViewHolder {
        return ClockInViewHolder(layoutInflater, parent)
    }

    /**
     * The id ignores the time text, so every ClockInItem shares one id.
     */
    override fun getId(): Long {
        return "ClockInItem".hashCode().toLong()
    }
}
