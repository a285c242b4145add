/*
 * Builds the flat list of view items for the leave dashboard: a balance section first, then a
 * request section. transform writes a title with the last update time, then packs the balances two
 * to a row, then adds a header and one item per request. Either section is left out when its input
 * is empty. isEmptyList later checks such a list to decide whether it holds any real content.
 */
package au.com.lordaro.torrinix.android.leave.form

import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.leave.view.item.LeaveBalanceDashboardRowItem
import au.com.lordaro.torrinix.android.leave.view.item.LeaveBalanceDashboardTitleItem
import au.com.lordaro.torrinix.android.leave.view.item.LeaveRequestItem
import au.com.lordaro.torrinix.android.timesheet.view.item.HeaderTextItem
import app.date.fromMillis
import app.datetime.prettyPrint
import com.torrinix.service.leave.model.LeaveBalanceList
import com.torrinix.service.leave.model.LeaveRequestDto

/**
 * Transform a list of leaves into a list of items
 */
class LeaveDashboardTransformer: LeaveTransformer<LeaveRequestDto> {

    override fun transform(
        requestList: List<LeaveRequestDto>,
        list: LeaveBalanceList?
    ): ArrayList<Item> {
        val items = ArrayList<Item>()
        // A null balance list, or a null list inside it, becomes empty, so the whole balance
        // section is skipped.
        val balances = (list?.list).orEmpty()

        if (balances.isNotEmpty()) {
            // A missing update time is formatted as time 0 instead of dropping the title.
            val updated = fromMillis(list?.timestampUpdated ?: 0L).prettyPrint()
            items += LeaveBalanceDashboardTitleItem(updated)
            var i = 0
            // Each row shows two balances side by side
            while (i < balances.size) {

                val a = balances[i]
                // With an odd number of balances, the last row gets null as its second balance.
                val b = if (i+1 < balances.size) balances[i+1] else null
                // This is true only when another row follows. For example, with 5 balances the
                // rows start at i = 0, 2 and 4, and only the rows at 0 and 2 show a divider,
                // because 6 < 5 is false.
                val earlyOut = 2 + i < balances.size

                // The row id is the index of its first balance, so the ids are "0", "2", "4".
                val leaveBalanceItem = LeaveBalanceDashboardRowItem(i.toString(), a, b)
                leaveBalanceItem.isShowDivider = earlyOut
                items += leaveBalanceItem

                i += 2
            }
        }

        if (requestList.isNotEmpty()) {
            items += HeaderTextItem("Leave requests", 10291)
            for (b in requestList) {
                val requestItem = LeaveRequestItem(b)
                requestItem.isShowDivider = true
                items += requestItem
            }
        }
        return items
    }

    /**
     * Returns true if the given list of `items` contains neither a leave request
     * nor a leave balance row with at least one balance.
     */
    fun isEmptyList(items: List<Item>): Boolean {

        // A request item always counts as content, but a balance row counts only if it holds at
        // least one balance. Title and header items never count, so a list made only of headers is
        // reported as empty.
        fun containsLeaveBal(): Boolean = items.any { item ->
            when (item) {
                is LeaveRequestItem -> true
                is LeaveBalanceDashboardRowItem -> item.first != null || item.second != null
                else -> false
            }
        }

        return !containsLeaveBal()
    }
}
