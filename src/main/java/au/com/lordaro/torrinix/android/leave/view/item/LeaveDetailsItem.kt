/*
 * Displays a leave summary row with three optional amounts (leave balance, approved leave and
 * available balance), each shown with the unit text or with a dash when the amount is absent. The
 * adapter calls onBindViewHolder to fill the row's views. Its equals and hashCode compare items by
 * their amounts and unit as well as by the base Item state.
 */
package au.com.lordaro.torrinix.android.leave.view.item

import android.view.View
import android.widget.TextView
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.adapter.ItemViewHolder2
import au.com.lordaro.torrinix.android.adapter.ItemType
import au.com.lordaro.torrinix.android.util.NumberFormatter
import au.com.lordaro.torrinix.android.util.ui.setVisibleOr

/**
 * The id passed to Item is built from Item.javaClass.simpleName alone, so every instance gets the
 * same id whatever its amounts.
 */
class LeaveDetailsItem(
        val leaveBalance: Float? = null,
        val approvedLeave: Float? = null,
        val availableBalance: Float? = null,
        val unitType: String? = null
) : Item(Item.javaClass.simpleName.hashCode().toLong(), true, ItemType.DISPLAY, R.layout.leave_details_viewholder) {

    override fun onBindViewHolder(viewHolder: ItemViewHolder2, position: Int, listener: () -> ItemActionListener?) {

        val view = viewHolder.itemView
        val txtLeaveBalance = view.findViewById<TextView>(R.id.leave_balance_value)
        val txtApprovedLeave = view.findViewById<TextView>(R.id.approved_leave_value)
        val txtAvailableBalance = view.findViewById<TextView>(R.id.available_balance_value)
        val divider = view.findViewById<View>(R.id.divider)

        // Each amount goes through NumberFormatter and then gets a space and unitType appended; a
        // null amount skips both steps and shows "-".
        txtLeaveBalance.text = leaveBalance?.let { NumberFormatter.formatTwoDecimals(it) }?.let { "$it $unitType" } ?: "-"
        txtApprovedLeave.text = approvedLeave?.let { NumberFormatter.formatTwoDecimals(it) }?.let { "$it $unitType" } ?: "-"
        txtAvailableBalance.text = availableBalance?.let { NumberFormatter.formatTwoDecimals(it) }?.let { "$it $unitType" } ?: "-"

        divider.setVisibleOr(isShowDivider)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LeaveDetailsItem) return false
        // Base Item equality is checked before the four fields, and hashCode folds in the same
        // fields, so equal items hash alike.
        if (!super.equals(other)) return false

        if (leaveBalance != other.leaveBalance) return false
        if (approvedLeave != other.approvedLeave) return false
        if (availableBalance != other.availableBalance) return false
        if (unitType != other.unitType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (leaveBalance?.hashCode() ?: 0)
        result = 31 * result + (approvedLeave?.hashCode() ?: 0)
        result = 31 * result + (availableBalance?.hashCode() ?: 0)
        result = 31 * result + (unitType?.hashCode() ?: 0)
        return result
    }

}
