/*
 * Binds one leave details row with three amounts: leave balance, approved leave and available
 * balance. Each amount is formatted with CurrencyFormatter when present and shown as a dash when
 * null. The divider is shown only when the item asks for it, and the click argument is not used.
 */
package au.com.lordaro.torrinix.android.leave.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.leave.view.item.LeaveDetailsItem
import au.com.lordaro.torrinix.android.util.CurrencyFormatter
import au.com.lordaro.torrinix.android.view.recycleview.ItemViewHolder
import au.com.lordaro.torrinix.android.view.recycleview.OnItemClick

import butterknife.BindView
import butterknife.ButterKnife

class LeaveDetailsViewHolder constructor(inflater: LayoutInflater,
                                         parent: ViewGroup) : ItemViewHolder<LeaveDetailsItem>(inflater, R.layout.leave_details_viewholder, parent) {
    @BindView(R.id.divider)
    lateinit var divider: View
    @BindView(R.id.txt_approved_leave)
    lateinit var txtApprovedLeave: TextView
    @BindView(R.id.txt_available_balance)
    lateinit var txtAvailableBalance: TextView
    @BindView(R.id.txt_leave_balance)
    lateinit var txtLeaveBalance: TextView

    init {
        ButterKnife.bind(this, itemView)
    }

    override fun setContent(item: LeaveDetailsItem, click: OnItemClick?) {
        // Each field falls back on its own, so a null approved amount shows a dash while the other
        // two still show formatted numbers.
        txtLeaveBalance.text = item.leaveBalance?.let { CurrencyFormatter.format(it) } ?: "-"
        txtApprovedLeave.text = item.approvedLeave?.let { CurrencyFormatter.format(it) } ?: "-"
        txtAvailableBalance.text = item.availableBalance?.let { CurrencyFormatter.format(it) } ?: "-"
        divider.visibility = if (item.isShowDivider) View.VISIBLE else View.GONE
    }
}
