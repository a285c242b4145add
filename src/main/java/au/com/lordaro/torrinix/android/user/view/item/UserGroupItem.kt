/*
 * Header row in the user list that shows a group title in a dark header layout. Its equality and
 * hash combine the base Item fields with the title.
 */
package au.com.lordaro.torrinix.android.user.view.item

import android.widget.TextView
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.adapter.ItemViewHolder2

/**
 * The id hashes the title with a class prefix. Headers with the same title share an id, and the
 * prefix keeps the hashed string apart from a bare-title string.
 */
class UserGroupItem(val title: String) : Item(
    "UserGroupItem$title".hashCode().toLong(), layoutId = R.layout.header_viewholder_dark
) {
    override fun onBindViewHolder(viewHolder: ItemViewHolder2, position: Int, listener: () -> ItemActionListener?) {
        viewHolder.itemView.findViewById<TextView>(R.id.txt).text = title
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserGroupItem) return false
        if (!super.equals(other)) return false

        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + title.hashCode()
        return result
    }
}
