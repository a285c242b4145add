/*
 * Shows the text of a note from a ShiftNoteDto as a single message row with an optional divider.
 * It sets no click handler, so the row takes no taps through this item.
 */
package au.com.lordaro.torrinix.android.clock.view.item

import android.view.View
import android.widget.TextView
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener as ItemClickListener
import au.com.lordaro.torrinix.android.adapter.ItemViewHolder2 as ItemViewHolder
import com.torrinix.service.shift.ShiftNoteDto as ShiftNoteData
import au.com.lordaro.torrinix.android.clock.R
import au.com.lordaro.torrinix.android.util.ui.setVisibleOr

class ShiftNoteFromAdminItem(
    val shiftNote: ShiftNoteData
) : Item(
    itemId = "ShiftNoteFromAdminItem ${shiftNote.id}".hashCode().toLong(),
    layoutId = R.layout.clock_note_admin_viewholder
) {
    override fun onBindViewHolder(viewHolder: ItemViewHolder, position: Int, listener: () -> ItemClickListener?) {
        val itemView = viewHolder.itemView
        val txtMessage: TextView = itemView.findViewById(R.id.txt_message)
        val divider: View = itemView.findViewById(R.id.divider)

        divider.setVisibleOr(isShowDivider)

        txtMessage.text = shiftNote.note
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShiftNoteFromAdminItem) return false
        if (!super.equals(other)) return false

        if (shiftNote != other.shiftNote) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + shiftNote.hashCode()
        return result
    }
}
