/*
 * Binds one row of the leave balance dashboard, which shows up to two leave balances side by side,
 * or a no-details view when it has none. setContent picks a state of 0, 1 or 2 from which balances
 * are present and passes it to updateVisibility, which shows or hides the view groups; it then
 * fills in the names and hours. A row tap reaches the click object only when that object also
 * implements OnClickLeaveBalanceListener.
 */
package au.com.lordaro.torrinix.android.leave.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.leave.view.item.LeaveBalanceDashboardRowItem
import au.com.lordaro.torrinix.android.util.CurrencyFormatter
import au.com.lordaro.torrinix.android.util.ViewActions
import au.com.lordaro.torrinix.android.view.recycleview.ItemViewHolder
import au.com.lordaro.torrinix.android.view.recycleview.OnItemClick

import butterknife.BindView
import butterknife.BindViews
import butterknife.ButterKnife

import com.torrinix.service.leave.LeaveBalanceDto

class LeavBalanceDashboardRowViewHolder constructor(inflater: LayoutInflater,
                                                    parent: ViewGroup) :
        ItemViewHolder<LeaveBalanceDashboardRowItem>(inflater, R.layout.list_leave_balance_row, parent) {

    @BindView(R.id.bottom_divider)
    lateinit var bottomDivider: View

    @BindView(R.id.divider)
    lateinit var divider: View

    @BindView(R.id.first_name)
    lateinit var firstName: TextView

    @BindView(R.id.first_number)
    lateinit var firstNumber: TextView

    @BindView(R.id.no_leave_details)
    lateinit var noLeaveDetails: View

    /**
     * Groups the second name and number with the middle divider so updateVisibility can show or
     * hide all three in one call; R.id.divider is also bound on its own to divider.
     */
    @BindViews(R.id.second_name, R.id.second_number, R.id.divider)
    lateinit var secondAndDivider: Array<@JvmSuppressWildcards View>

    @BindView(R.id.second_name)
    lateinit var secondName: TextView

    @BindView(R.id.second_number)
    lateinit var secondNumber: TextView

    @BindView(R.id.top_layout)
    lateinit var topLayout: View

    init {
        ButterKnife.bind(this, itemView)
    }

    override fun setContent(item: LeaveBalanceDashboardRowItem, onItemClicked: OnItemClick?) {
        val firstBalance: LeaveBalanceDto? = item.first
        val secondBalance: LeaveBalanceDto? = item.second
        bottomDivider.visibility = if (item.isShowDivider) View.VISIBLE else View.GONE
        // The listener is replaced on every bind, and a click object that does not implement
        // OnClickLeaveBalanceListener makes the tap do nothing.
        itemView.setOnClickListener {
            if (onItemClicked is OnClickLeaveBalanceListener) {
                onItemClicked.onClickLeaveBalanceListener(adapterPosition)
            }
        }
        // With no balances, the text views keep whatever an earlier bind put in them; only
        // visibility changes.
        if (firstBalance == null && secondBalance == null) {
            updateVisibility(0)
        } else {
            // A present second balance gives state 2 even when the first is null; the first name
            // is then set to null and its number shows the dash placeholder.
            updateVisibility(if (secondBalance != null) 2 else 1)
            val context = itemView.context
            firstName.text = firstBalance?.name
            val firstAccrued = firstBalance?.accruedAmount
            firstNumber.text = context.getString(R.string.number_of_hours,
                    if (firstAccrued != null) CurrencyFormatter.format(firstAccrued) else "-")
            if (secondBalance != null) {
                secondName.text = secondBalance.name
                secondNumber.text =
                        context.getString(R.string.number_of_hours, CurrencyFormatter.format(secondBalance.accruedAmount))
            }
        }
    }

    // state: 0 = no balances, 1 = first balance only, 2 = both balances
    fun updateVisibility(state: Int) {
        // For example, state 1 shows the top layout, hides the no-details view and hides the
        // second group, while state 0 hides the top layout, shows the no-details view and makes
        // the second group visible.
        topLayout.visibility = if (state > 0) View.VISIBLE else View.GONE
        noLeaveDetails.visibility = if (state > 0) View.GONE else View.VISIBLE
        ButterKnife.apply(secondAndDivider, ViewActions.ButterKnifeActions.setVisibility(),
                if (state == 1) View.GONE else View.VISIBLE)
    }

    interface OnClickLeaveBalanceListener {
        /**
         * Receives the adapter position of the tapped row, read at the moment of the tap.
         */
        fun onClickLeaveBalanceListener(adapterPosition: Int)
    }
}
