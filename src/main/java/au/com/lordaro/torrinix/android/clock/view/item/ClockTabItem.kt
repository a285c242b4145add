/*
 * Renders a two-tab header row, one tab for info and one for notes, showing the note count on a
 * read or unread badge and tinting the tabs from selectNote. A tab click sets selectNote, repaints
 * both tabs, then calls the matching method on the listener when it implements OnClickTab.
 * Equality and hashing cover the count, the unread flag and the selection on top of Item's own
 * comparison.
 */
package au.com.lordaro.torrinix.android.clock.view.item

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener as ItemClickListener
import au.com.lordaro.torrinix.android.adapter.ItemViewHolder2 as ItemViewHolder
import au.com.lordaro.torrinix.android.clock.R

/**
 * selectNote is mutable and is written by the tab clicks, so later binds of the same instance
 * repaint the last selection. Because it is part of equals and hashCode, a click also changes how
 * this item compares with other instances.
 */
class ClockTabItem(
    val countNotes: Int,
    val hasUnReadNotes: Boolean,
    var selectNote: Boolean
) : Item(
    itemId = 766380533,
    layoutId = R.layout.clock_tab_viewholder
) {
    /**
     * The host's listener must implement this for tab clicks to have any effect; a listener that
     * does not implement it is ignored.
     */
    interface OnClickTab {
        fun onClickInfoTab()
        fun onClickNotesTab()
    }

    override fun onBindViewHolder(viewHolder: ItemViewHolder, position: Int, listener: () -> ItemClickListener?) {
        val itemView = viewHolder.itemView
        val layoutInfo: View = itemView.findViewById(R.id.layout_info)
        val layoutNotes: View = itemView.findViewById(R.id.layout_notes)
        val txtCount: TextView = itemView.findViewById(R.id.txt_note_count)
        val divider: View = itemView.findViewById(R.id.divider)

        // Highlights the tab that is not the selected one with the "selected" background
        fun ClockTabItem.updateTabState() {
            // With selectNote true the notes tab gets bg_tab_selected and the info tab gets
            // bg_tab_unselected; with it false the two colours swap.
            val bgTabSelected = ContextCompat.getColor(itemView.context, R.color.bg_tab_selected)
            val bgTabUnSelected = ContextCompat.getColor(itemView.context, R.color.bg_tab_unselected)
            layoutInfo.setBackgroundColor(if (selectNote) bgTabUnSelected else bgTabSelected)
            layoutNotes.setBackgroundColor(if (selectNote) bgTabSelected else bgTabUnSelected)
        }

        divider.visibility = if (isShowDivider) View.VISIBLE else View.GONE

        txtCount.text = countNotes.toString()
        txtCount.background = ContextCompat.getDrawable(itemView.context, if (hasUnReadNotes) R.drawable.clock_unread_notes_bg else R.drawable.clock_read_notes_bg)

        updateTabState()

        layoutInfo.setOnClickListener {
            // listener() is called when the tap happens, so whatever listener is current at that
            // moment is used. If it is null or not an OnClickTab, the click changes nothing, not
            // even the tab colours.
            val generalClickTabListener = listener() as? OnClickTab
            if (generalClickTabListener != null) {
                selectNote = false
                updateTabState()
                generalClickTabListener.onClickInfoTab()
            }
        }

        layoutNotes.setOnClickListener {
            val generalClickTabListener = listener() as? OnClickTab
            if (generalClickTabListener != null) {
                selectNote = true
                updateTabState()
                generalClickTabListener.onClickNotesTab()
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClockTabItem) return false
        if (!super.equals(other)) return false

        if (countNotes != other.countNotes) return false
        if (hasUnReadNotes != other.hasUnReadNotes) return false
        if (selectNote != other.selectNote) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + countNotes
        result = 31 * result + hasUnReadNotes.hashCode()
        result = 31 * result + selectNote.hashCode()
        return result
    }

}
