/*
 * Models the "clock in at" button as a list item that adds a time string to BaseItem's fixed
 * value. Its id never varies, but equality and hashing also take the time into account, so items
 * with different times compare unequal.
 */
package au.com.lordaro.torrinix.android.shift.view.item

import android.view.LayoutInflater
import android.view.ViewGroup

import au.com.lordaro.torrinix.android.shift.view.viewholder.ClockInAtButtonViewHolder
import au.com.lordaro.torrinix.android.view.recycleview.BaseItem

/**
 * It represents a clock in button (Clock in at [time]).
 */
class ClockInAtButtonItem(val time: String) :
        BaseItem<String, ClockInAtButtonViewHolder>("ClockInAtButtonItem") {

    init {
        isShowDivider = false
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup)
            : ClockInAtButtonViewHolder {
        return ClockInAtButtonViewHolder(layoutInflater, parent)
    }

    override fun getId(): Long {
        return "ClockInAtButtonItem".hashCode().toLong()
    }

    /**
     * BaseItem's equality is checked first, and the time comparison runs only after it passes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClockInAtButtonItem) return false
        if (!super.equals(other)) return false

        if (time != other.time) return false

        return true
    }

    /**
     * Folds the time into BaseItem's hash with the usual 31 multiplier, matching equals so that
     * equal items hash alike.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + time.hashCode()
        return result
    }
}
