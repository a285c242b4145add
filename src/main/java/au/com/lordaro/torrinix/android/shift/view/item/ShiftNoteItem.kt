/*
 * Models a shift note row carrying the shift id, an admin flag, the note text and an optional
 * date, author name and profile image URL. BaseItem gets only a fixed string, so the note lives in
 * the note field. The divider is shown, the id follows shiftId, and equals and hashCode compare
 * every constructor field after BaseItem's checks.
 */
package au.com.lordaro.torrinix.android.shift.view.item

import android.view.LayoutInflater
import android.view.ViewGroup

import au.com.lordaro.torrinix.android.shift.view.viewholder.ShiftNoteViewHolder
import au.com.lordaro.torrinix.android.view.recycleview.BaseItem

/**
 * It represents a user's shift note which is represented by [ShiftNoteViewHolder].
 */
class ShiftNoteItem(val shiftId: Long,
                    val createdByAdmin: Boolean = false,
                    val date: String? = null,
                    val authorName: String? = null,
                    val note: String,
                    val authorProfileImageUrl: String? = null)
    : BaseItem<String, ShiftNoteViewHolder>("ShiftNoteItem") {

    init {
        showDivider = true
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater,
                                    parent: ViewGroup): ShiftNoteViewHolder {
        return ShiftNoteViewHolder(layoutInflater, parent)
    }

    /**
     * For shiftId 42 this hashes "ShiftNoteItem 42", so notes of the same shift share one id
     * whatever their text or author.
     */
    override fun getId(): Long {
        return "ShiftNoteItem $shiftId".hashCode().toLong()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShiftNoteItem) return false
        if (!super.equals(other)) return false

        if (shiftId != other.shiftId) return false
        if (createdByAdmin != other.createdByAdmin) return false
        if (date != other.date) return false
        if (authorName != other.authorName) return false
        if (note != other.note) return false
        if (authorProfileImageUrl != other.authorProfileImageUrl) return false

        return true
    }

    /**
     * A null optional field contributes 0, so a missing date and a date whose hash is 0 fold in
     * alike; equals still tells them apart.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + shiftId.hashCode()
        result = 31 * result + createdByAdmin.hashCode()
        result = 31 * result + (date?.hashCode() ?: 0)
        result = 31 * result + (authorName?.hashCode() ?: 0)
        result = 31 * result + note.hashCode()
        result = 31 * result + (authorProfileImageUrl?.hashCode() ?: 0)
        return result
    }
}
