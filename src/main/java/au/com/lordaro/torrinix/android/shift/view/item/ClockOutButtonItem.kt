/*
 * Models the clock out button as a list item with a fixed string value and no divider.
 * ClockOutButtonViewHolder supplies its view.
 */
package au.com.lordaro.torrinix.android.shift.view.item

import android.view.LayoutInflater
import android.view.ViewGroup

import au.com.lordaro.torrinix.android.shift.view.viewholder.ClockOutButtonViewHolder
import au.com.lordaro.torrinix.android.view.recycleview.BaseItem

/**
 * It represents a clock out button.
 */
class ClockOutButtonItem :
        BaseItem<String, ClockOutButtonViewHolder>("ClockOutButtonItem") {

    init {
        isShowDivider = false
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup)
            : ClockOutButtonViewHolder {
        return ClockOutButtonViewHolder(layoutInflater, parent)
    }

    /**
     * Constant for all instances: the literal's Int hash widened to Long, with the sign kept.
     */
    override fun getId(): Long {
        return "ClockOutButtonItem".hashCode().toLong()
    }
}
