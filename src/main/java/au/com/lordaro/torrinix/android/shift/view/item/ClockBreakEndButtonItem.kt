/*
 * Models the break end button as a list item whose value is a fixed string. Its divider is hidden
 * and a ClockBreakEndButtonViewHolder is built on demand.
 */
package au.com.lordaro.torrinix.android.shift.view.item

import android.view.LayoutInflater
import android.view.ViewGroup

import au.com.lordaro.torrinix.android.shift.view.viewholder.ClockBreakEndButtonViewHolder
import au.com.lordaro.torrinix.android.view.recycleview.BaseItem

/**
 * It represents a break end button.
 */
class ClockBreakEndButtonItem : BaseItem<String, ClockBreakEndButtonViewHolder>("ClockBreakEndButtonItem") {

    init {
        isShowDivider = false
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater,
                                    parent: ViewGroup): ClockBreakEndButtonViewHolder {
        return ClockBreakEndButtonViewHolder(layoutInflater, parent)
    }

    /**
     * Hashes a literal, so every instance gets the same id. The Int hash is widened to Long and
     * keeps its sign.
     */
    override fun getId(): Long {
        return "ClockBreakEndButtonItem".hashCode().toLong()
    }
}
