/*
 * Binds the dashboard title row by putting the item's timeReceived into the as_at_date string
 * resource; the click argument is not used.
 */
package au.com.lordaro.torrinix.android.leave.view.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.leave.view.item.LeaveBalanceDashboardTitleItem
import au.com.lordaro.torrinix.android.view.recycleview.ItemViewHolder
import au.com.lordaro.torrinix.android.view.recycleview.OnItemClick

import butterknife.BindView
import butterknife.ButterKnife

class LeavBalanceDashboardTitleViewHolder(inflater: LayoutInflater, parent: ViewGroup)
    : ItemViewHolder<LeaveBalanceDashboardTitleItem>(inflater, R.layout.list_leave_balances_title, parent) {

    @BindView(R.id.date)
    lateinit var date: TextView

    init {
        ButterKnife.bind(this, itemView)
    }

    override fun setContent(item: LeaveBalanceDashboardTitleItem, click: OnItemClick?) {
        val timeReceived = item.timeReceived
        // timeReceived is passed to the format string unchanged, so any date formatting has to
        // happen before it reaches the item.
        date.text = itemView.context.getString(R.string.as_at_date, timeReceived)
    }
}
