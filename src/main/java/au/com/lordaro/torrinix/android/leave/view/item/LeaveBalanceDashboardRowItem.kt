/*
 * Binds one dashboard row that holds up to two leave balances side by side, or shows a no-leave
 * placeholder when both are missing. The number of balances present picks one of three visibility
 * states through the local setVisibility helper, and then the names and amounts are written. A tap
 * reaches the adapter's listener only if that listener implements OnClickLeaveBalanceListener.
 */
package au.com.lordaro.torrinix.android.leave.view.item

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.adapter.ItemViewHolder2
import au.com.lordaro.torrinix.android.util.NumberFormatter
import au.com.lordaro.torrinix.android.util.ui.setVisibleOr
import com.torrinix.service.leave.model.LeaveBalanceDto
import java.util.Locale

/**
 * The Item value hashes the tag together with the class name, so rows built with different tags
 * normally differ even when their balances match.
 */
class LeaveBalanceDashboardRowItem(
    tag: String,
    val first: LeaveBalanceDto?,
    val second: LeaveBalanceDto?,
) : Item("LeaveBalanceDashboardRowItem$tag".hashCode().toLong(), layoutId = R.layout.list_leave_balance_row) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LeaveBalanceDashboardRowItem) return false
        if (!super.equals(other)) return false
        if (first != other.first) return false
        return second == other.second
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (first?.hashCode() ?: 0)
        result = 31 * result + (second?.hashCode() ?: 0)
        return result
    }

    interface OnClickLeaveBalanceListener {
        fun onClickLeaveBalanceListener(position: Int)
    }

    override fun onBindViewHolder(viewHolder: ItemViewHolder2, position: Int, listener: () -> ItemActionListener?) {
        val view = viewHolder.itemView
        val firstName = view.findViewById<TextView>(R.id.dash_leave_first_name)
        val firstNumber = view.findViewById<TextView>(R.id.dash_leave_first_number)
        val divider = view.findViewById<View>(R.id.dash_leave_divider)
        val secondName = view.findViewById<TextView>(R.id.dash_leave_second_name)
        val secondNumber = view.findViewById<TextView>(R.id.dash_leave_second_number)
        val topLayout = view.findViewById<View>(R.id.dash_leave_top_layout)
        val noLeaveDetails = view.findViewById<View>(R.id.dash_leave_no_leave_details)
        val bottomDivider = view.findViewById<View>(R.id.divider)
        val secondAndDivider = listOf(view.findViewById<View>(R.id.dash_leave_divider), view.findViewById<View>(R.id.dash_second_layout))

        // With a count of 0, the top layout is hidden and the placeholder is shown. With 1, only
        // the first balance shows, and with 2 the second balance and its divider show as well.
        fun setVisibility(leavesCount: Int) {
            topLayout.isVisible = leavesCount > 0
            noLeaveDetails.isVisible = leavesCount <= 0
            secondAndDivider.forEach {
                it.setVisibleOr(leavesCount != 1)
            }
        }

        bottomDivider.setVisibleOr(isShowDivider)

        // If the listener is any other type, the safe cast yields null and the tap is ignored.
        view.setOnClickListener {
            (listener() as? OnClickLeaveBalanceListener)?.onClickLeaveBalanceListener(viewHolder.adapterPosition)
        }

        // The divider and the click listener are set before this early return, so they still apply
        // in the empty state.
        if (first == null && second == null) {
            setVisibility(0)
            return
        }

        // A missing first balance with a present second one still takes the two-balance state.
        when (second) {
            null -> setVisibility(1)
            else -> setVisibility(2)
        }

        firstName.text = first?.name
        // For example, accruedAmount 7.5 with unitType "HOURS" gives the two-decimal amount, a
        // space and "hours". A null first balance gives "- ".
        firstNumber.text = "${first?.accruedAmount?.let {
            NumberFormatter.formatTwoDecimals(it)
        } ?: "-"
        } ${first?.unitType?.lowercase(Locale.getDefault()) ?: ""}"

        if (second != null) {
            secondName.text = second.name

            var number = NumberFormatter.formatTwoDecimals(second.accruedAmount)
            number += " ${second.unitType?.lowercase(Locale.getDefault())}"
            secondNumber.text = number
        }
    }
}
