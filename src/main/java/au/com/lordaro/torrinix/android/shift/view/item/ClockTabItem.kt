/*
 * Models the clock tab strip as a list item holding the note count, an unread flag and whether the
 * note tab is selected. The id is fixed, while equals and hashCode combine all three fields with
 * BaseItem's own checks.
 */
package au.com.lordaro.torrinix.android.shift.view.item

import android.view.LayoutInflater
import android.view.ViewGroup

import au.com.lordaro.torrinix.android.shift.view.viewholder.ClockTabViewHolder
import au.com.lordaro.torrinix.android.view.recycleview.BaseItem

/**
 * It represents the clock tabs with the notes count and the note tab selection.
 */
class ClockTabItem(
    val countNotes: Int,
    val hasUnReadNotes: Boolean,
    var selectNote: Boolean) : BaseItem<String, ClockTabViewHolder>("ClockTabItem") {

    init {
        isShowDivider = false
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): ClockTabViewHolder {
        return ClockTabViewHolder(layoutInflater, parent)
    }

    override fun getId(): Long {
        return "ClockTabtem".hashCode().toLong()
    }

    /**
     * selectNote is a var, so changing it after the item is stored changes both its equality and
     * its hash.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClockTabItem) return false
        if (!super.equals(other)) return false

        if (countNotes != other.countNotes) return false
        if (hasUnReadNotes != other.hasUnReadNotes) return false
        if (selectNote != other.selectNote) return false

        return true
    }

    /**
     * For base hash h, 3 notes, unread true and not selected, the result is ((31*h + 3)*31 +
     * 1231)*31 + 1237. Boolean hashes are 1231 for true and 1237 for false.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + countNotes
        result = 31 * result + hasUnReadNotes.hashCode()
        result = 31 * result + selectNote.hashCode()
        return result
    }
}
