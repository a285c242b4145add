/*
 * Binds a row for a note written by an admin. ButterKnife fills the divider and message views at
 * construction; setContent then toggles the divider from the item's flag and puts the item's text
 * into the message view.
 */
package au.com.lordaro.torrinix.android.shift.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.shift.view.item.ShiftNoteFromAdminItem
import au.com.lordaro.torrinix.android.view.recycleview.ItemViewHolder
import au.com.lordaro.torrinix.android.view.recycleview.OnItemClick

import butterknife.BindView
import butterknife.ButterKnife

class ShiftNoteFromAdminViewHolder(inflater: LayoutInflater,
                                   parent: ViewGroup) : ItemViewHolder<ShiftNoteFromAdminItem>(inflater,
        R.layout.clock_note_admin_viewholder, parent) {

    @BindView(R.id.divider)
    lateinit var divider: View

    @BindView(R.id.txt_message)
    lateinit var txtNote: TextView

    init {
        ButterKnife.bind(this, itemView)
    }

    override fun setContent(item: ShiftNoteFromAdminItem, click: OnItemClick) {
        // Both states are set explicitly, so a false flag removes the divider from the layout
        // rather than leaving its space empty.
        divider.visibility = if (item.isShowDivider) View.VISIBLE else View.GONE
        txtNote.setText(item.item)
    }
}
