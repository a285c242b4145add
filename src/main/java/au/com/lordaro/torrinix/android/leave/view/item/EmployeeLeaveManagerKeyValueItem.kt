/*
 * Binds a row with a title, an employee name in a disabled-style colour, and an optional status
 * badge into the single_key_value_viewholder_with_employee_status layout. equals and hashCode
 * cover the base Item and all four fields, so two rows are equal only when every shown value
 * matches. onBindViewHolder looks up the child views on each bind and sets every one it touches,
 * which suits recycled holders.
 */
package au.com.lordaro.torrinix.android.leave.view.item

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.adapter.ItemViewHolder2
import au.com.lordaro.torrinix.android.util.ui.setVisibleOr
import au.com.lordaro.torrinix.android.view.BadgeStatus
import au.com.lordaro.torrinix.android.view.applyStatusStyle

class EmployeeLeaveManagerKeyValueItem(
    val title: String,
    val employeeName: String,
    val statusLabel: String? = null,
    val statusType: BadgeStatus? = null,
) : Item(-1411694199, isShowDivider = true, layoutId = R.layout.single_key_value_viewholder_with_employee_status) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmployeeLeaveManagerKeyValueItem) return false
        if (!super.equals(other)) return false
        if (title != other.title) return false
        if (employeeName != other.employeeName) return false
        if (statusLabel != other.statusLabel) return false
        return statusType == other.statusType
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + employeeName.hashCode()
        result = 31 * result + (statusLabel?.hashCode() ?: 0)
        result = 31 * result + (statusType?.hashCode() ?: 0)
        return result
    }

    override fun onBindViewHolder(viewHolder: ItemViewHolder2, position: Int, listener: () -> ItemActionListener?) {
        val itemView = viewHolder.itemView
        val wrapper = itemView.findViewById<View>(R.id.view_wrapper)
        val view = itemView.findViewById<View>(R.id.view)
        val statusView = itemView.findViewById<TextView>(R.id.leave_status)
        val titleView = view.findViewById<TextView>(R.id.txt_key)
        val employeeNameView = view.findViewById<TextView>(R.id.txt_value)
        val imageView = view.findViewById<ImageView>(R.id.img)
        val divider = view.findViewById<View>(R.id.divider)

        // Populate fields
        titleView.text = title
        employeeNameView.text = employeeName
        // The colour is set on every bind instead of being left to the layout, so a recycled view
        // always shows the name in value_text_disabled.
        employeeNameView.setTextColor(ContextCompat.getColor(employeeNameView.context, R.color.value_text_disabled))

        // Only statusType decides whether the badge shows. A label without a type is never shown,
        // and a type with a null label shows the badge with no text.
        val hasStatus = statusType != null
        if (hasStatus) {
            statusView.text = statusLabel
            // The !! cannot fail here, because statusType is a val that was already checked for
            // null above.
            statusView.applyStatusStyle(statusType!!)
        }

        statusView.setVisibleOr(hasStatus)

        wrapper.setOnClickListener { listener()?.onClick(this@EmployeeLeaveManagerKeyValueItem, viewHolder.adapterPosition) }
        wrapper.isEnabled = false

        divider.setVisibleOr(isShowDivider)
    }
}
