/*
 * Renders one selectable user row in a list built from Item and ItemViewHolder2. Binding fills two
 * text lines and a selection mark from the constructor values. A tap asks the supplied provider
 * for its current listener and passes the user on only if that listener implements OnSelectUser.
 * Equality and hash add id and the four own properties to the base Item comparison.
 */
package au.com.lordaro.torrinix.android.user.view.item

import android.view.View
import android.widget.TextView
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.adapter.ItemViewHolder2
import au.com.lordaro.torrinix.android.user.model.UserDto
import au.com.lordaro.torrinix.android.util.ui.setVisibleOr

/**
 * The item id is the String's hashCode widened to Long, so equal id strings always give the same
 * item id.
 */
class SelectUserItem(
    id: String,
    val line1: String?,
    val line2: String? = null,
    val isUserSelected: Boolean,
    val user: UserDto
) : Item(id.hashCode().toLong(), layoutId = R.layout.select_user_item) {

    override fun onBindViewHolder(viewHolder: ItemViewHolder2, position: Int, listener: () -> ItemActionListener?) {
        with(viewHolder.itemView) {
            val nameTextView: TextView = findViewById<TextView>(R.id.select_employee_item_name)!!
            val businessTextView: TextView = findViewById<TextView>(R.id.select_employee_item_business)!!
            val selectedImg: View = findViewById<View>(R.id.img_selected)!!

            nameTextView.text = line1
            // The second line shows only when it has non-blank text. For example, null, "" or " "
            // all hide it.
            businessTextView.setVisibleOr(!line2.isNullOrBlank())
            businessTextView.text = line2
            selectedImg.setVisibleOr(isUserSelected)

            setOnClickListener {
                // The listener is fetched when the tap happens, not at bind time. A null listener,
                // or one that is not an OnSelectUser, makes the tap do nothing.
                val selectListener = listener() as? OnSelectUser
                selectListener?.onSelectUser(user)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectUserItem) return false
        // Base Item fields must also match before the own fields are compared.
        if (!super.equals(other)) return false

        if (id != other.id) return false
        if (line1 != other.line1) return false
        if (line2 != other.line2) return false
        if (isUserSelected != other.isUserSelected) return false
        if (user != other.user) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + (line1?.hashCode() ?: 0)
        result = 31 * result + (line2?.hashCode() ?: 0)
        result = 31 * result + isUserSelected.hashCode()
        result = 31 * result + user.hashCode()
        return result
    }
}
