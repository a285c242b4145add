/*
 * Models an admin note row: the note text goes to BaseItem as its value and noteId is kept
 * alongside. The divider is shown, the id depends on BaseItem's item, and equality adds noteId to
 * BaseItem's checks.
 */
package au.com.lordaro.torrinix.android.shift.view.item

import android.view.LayoutInflater
import android.view.ViewGroup

import au.com.lordaro.torrinix.android.shift.view.viewholder.ShiftNoteFromAdminViewHolder
import au.com.lordaro.torrinix.android.view.recycleview.BaseItem

/**
 * It represents a user's shift note from admin
 * which represented by [ShiftNoteFromAdminViewHolder].
 */
class ShiftNoteFromAdminItem(note: String, val noteId: Int) :
        BaseItem<String, ShiftNoteFromAdminViewHolder>(note) {

    init {
        isShowDivider = true
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater,
                                    parent: ViewGroup): ShiftNoteFromAdminViewHolder {
        return ShiftNoteFromAdminViewHolder(layoutInflater, parent)
    }

    /**
     * The id changes with item; for example, an item "Hi" gives the hash of
     * "ShiftNoteFromAdminItem Hi". Rows with equal item text therefore share an id even when their
     * noteId differs.
     */
    override fun getId(): Long {
        return "ShiftNoteFromAdminItem $item".hashCode().toLong()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShiftNoteFromAdminItem) return false
        if (!super.equals(other)) return false

        if (noteId != other.noteId) return false

        return true
    }

    /**
     * Adds noteId directly as an Int: 31 * base hash + noteId.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + noteId
        return result
    }
}
