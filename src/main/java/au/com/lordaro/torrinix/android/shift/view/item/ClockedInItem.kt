/*
 * Models a clocked in row whose BaseItem value is the given time text. ClockedInViewHolder renders
 * it with no divider.
 */
package au.com.lordaro.torrinix.android.shift.view.item

import android.view.LayoutInflater
import android.view.ViewGroup

import au.com.lordaro.torrinix.android.shift.view.viewholder.ClockedInViewHolder
import au.com.lordaro.torrinix.android.view.recycleview.BaseItem

/**
 * It represents a clocked in item.
 */
class ClockedInItem(textTime: String) :
        BaseItem<String, ClockedInViewHolder>(textTime) {

    init {
        isShowDivider = false
    }


    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup)
            : ClockedInViewHolder {
        return ClockedInViewHolder(layoutInflater, parent)
    }

    /**
     * The id hashes a fixed literal, so it is the same for every ClockedInItem whatever its time
     * text.
     */
    override fun getId(): Long {
        return "ClockOutItem".hashCode().toLong()
    }


}
