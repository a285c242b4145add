/*
 * Models the clock out now button as a list item with a fixed string value.
 * ClockOutNowButtonViewHolder draws it with the divider hidden.
 */
package au.com.lordaro.torrinix.android.shift.view.item

import android.view.LayoutInflater
import android.view.ViewGroup

import au.com.lordaro.torrinix.android.shift.view.viewholder.ClockOutNowButtonViewHolder
import au.com.lordaro.torrinix.android.view.recycleview.BaseItem

/**
 * It represents a clock out now button.
 */
class ClockOutNowButtonItem : BaseItem<String, ClockOutNowButtonViewHolder>("ClockOutNowButtonItem") {

    init {
        isShowDivider = false
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater,
                                    parent: ViewGroup): ClockOutNowButtonViewHolder {
        return ClockOutNowButtonViewHolder(layoutInflater, parent)
    }

    /**
     * One id for every instance, taken from the hash of the class-name literal and widened to
     * Long.
     */
    override fun getId(): Long {
        return "ClockOutNowButtonItem".hashCode().toLong()
    }
}
