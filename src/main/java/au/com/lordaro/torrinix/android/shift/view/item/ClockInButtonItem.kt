/*
 * Models a clock in button as a list item carrying a title beside BaseItem's fixed value.
 * ClockInButtonViewHolder supplies the view, the id is one constant for all instances, and
 * equality and hashing add the title.
 */
package au.com.lordaro.torrinix.android.shift.view.item

import android.view.LayoutInflater
import android.view.ViewGroup

import au.com.lordaro.torrinix.android.shift.view.viewholder.ClockInButtonViewHolder
import au.com.lordaro.torrinix.android.view.recycleview.BaseItem

/**
 * It represents a clock in button.
 */
class ClockInButtonItem(val title: String) :
        BaseItem<String, ClockInButtonViewHolder>("ClockInButtonItem") {

    init {
        isShowDivider = false
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup)
            : ClockInButtonViewHolder {
        return ClockInButtonViewHolder(layoutInflater, parent)
    }

    override fun getId(): Long {
        return "ClockInButtonItem".hashCode().toLong()
    }

    /**
     * Defers to BaseItem's equality first, then requires equal titles.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClockInButtonItem) return false
        if (!super.equals(other)) return false

        if (title != other.title) return false

        return true
    }

    /**
     * For a base hash h and title "A" (hash 65), the result is 31 * h + 65, computed in Int and
     * allowed to overflow.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + title.hashCode()
        return result
    }
}
