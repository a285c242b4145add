/*
 * Binds one selectable user row: two text lines plus a marker shown when the user is selected. A
 * row tap passes the row's user to the click handler, but only when that handler also implements
 * OnSelectUser.
 */
package au.com.lordaro.torrinix.android.user.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.user.view.item.SelectUserItem
import au.com.lordaro.torrinix.android.util.ui.ViewVisibility
import au.com.lordaro.torrinix.android.view.recycleview.ItemViewHolder
import au.com.lordaro.torrinix.android.view.recycleview.OnItemClick

import butterknife.BindView
import butterknife.ButterKnife

class SelectUserViewHolder(inflater: LayoutInflater, parent: ViewGroup)
    : ItemViewHolder<SelectUserItem>(inflater, R.layout.select_user_item, parent) {
    init {
        // Runs after the base constructor has inflated itemView, so the annotated views below can
        // be found and assigned.
        ButterKnife.bind(this, itemView)
    }

    @BindView(R.id.text_line1)
    lateinit var txtLine1: TextView

    @BindView(R.id.text_line2)
    lateinit var txtLine2: TextView

    @BindView(R.id.selected)
    lateinit var imgSelected: View

    override fun setContent(item: SelectUserItem, click: OnItemClick?) {

        txtLine1.setText(item.line1)
        // A null or blank line2, such as "  ", hides the second line.
        ViewVisibility.setVisible(txtLine2, !item.line2.isNullOrBlank())
        txtLine2.setText(item.line2)

        ViewVisibility.setVisible(imgSelected, item.isUserSelected)

        itemView.setOnClickListener {
            // A null handler, or one that does not implement OnSelectUser, makes the tap do
            // nothing.
            val u = click as? OnSelectUser
            u?.onSelectUser(item.user)

        }
    }
}
