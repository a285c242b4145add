/*
 * Models an on break row whose BaseItem value is the supplied time text. ClockOnBreakViewHolder
 * draws it without a divider.
 */
package au.com.lordaro.torrinix.android.shift.view.item

import android.view.LayoutInflater
import android.view.ViewGroup

import au.com.lordaro.torrinix.android.shift.view.viewholder.ClockOnBreakViewHolder
import au.com.lordaro.torrinix.android.view.recycleview.BaseItem

/**
 * It represents an on break item.
 */
class ClockOnBreakItem(textTime: String) :
        BaseItem<String, ClockOnBreakViewHolder>(textTime) {

    init {
        isShowDivider = false
    }


    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup)
            : ClockOnBreakViewHolder {
        return ClockOnBreakViewHolder(layoutInflater, parent)
    }

    /**
     * Hashes the literal "ClockOutItem", so the id is constant and does not reflect the time text.
     */
    override fun getId(): Long {
        return "ClockOutItem".hashCode().toLong()
    }


}
