/*
 * Models the break start button as a list item holding a fixed string. It has no divider and
 * creates a ClockBreakStartButtonViewHolder for its view.
 */
package au.com.lordaro.torrinix.android.shift.view.item

import android.view.LayoutInflater
import android.view.ViewGroup

import au.com.lordaro.torrinix.android.shift.view.viewholder.ClockBreakStartButtonViewHolder
import au.com.lordaro.torrinix.android.view.recycleview.BaseItem

/**
 * It represents a break start button.
 */
class ClockBreakStartButtonItem : BaseItem<String, ClockBreakStartButtonViewHolder>("ClockBreakStartButtonItem") {

    init {
        isShowDivider = false
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater,
                                    parent: ViewGroup): ClockBreakStartButtonViewHolder {
        return ClockBreakStartButtonViewHolder(layoutInflater, parent)
    }

    /**
     * Every instance returns one id: the literal's String hash widened to Long, so a negative hash
     * stays negative.
     */
    override fun getId(): Long {
        return "ClockBreakStartButtonItem".hashCode().toLong()
    }
}
