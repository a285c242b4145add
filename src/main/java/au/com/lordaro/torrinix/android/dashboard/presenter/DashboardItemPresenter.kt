/*
 * Abstract presenter for a DashboardView that also serves as the click listener for the dashboard
 * item types: payslip, next shift, timesheet, expense, leave balance, current shift and document
 * summaries. It gives empty bodies to the generic ItemActionListener callbacks. It leaves
 * refreshItems and the item-specific callbacks to subclasses, so a concrete presenter is handed
 * straight to each item as its listener.
 */
package au.com.lordaro.torrinix.android.dashboard.presenter

import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.adapter.ItemActionListener
import au.com.lordaro.torrinix.android.core.util.BasePresenter
import au.com.lordaro.torrinix.android.dashboard.view.DashboardView
import au.com.lordaro.torrinix.android.document.view.item.DocumentSummaryItem
import au.com.lordaro.torrinix.android.expense.view.item.ExpenseSummaryDashboardItem
import au.com.lordaro.torrinix.android.leave.view.item.LeaveBalanceDashboardRowItem
import au.com.lordaro.torrinix.android.payslip.view.item.LatestPaySlipItem
import au.com.lordaro.torrinix.android.shift.view.item.NextShiftDashboardItem
import au.com.lordaro.torrinix.android.shift.view.item.QuickLinkToCurrentShiftDashboardItem
import au.com.lordaro.torrinix.android.timesheet.view.item.TimesheetSummaryDashboardItem

abstract class DashboardItemPresenter : BasePresenter<DashboardView>(),
        ItemActionListener,
        LatestPaySlipItem.OnClickLastPaySlip,
        NextShiftDashboardItem.OnClickNextShift,
        TimesheetSummaryDashboardItem.OnClickTimesheetSummary,
        ExpenseSummaryDashboardItem.OnClickExpenseSummary,
        LeaveBalanceDashboardRowItem.OnClickLeaveBalanceListener,
        QuickLinkToCurrentShiftDashboardItem.OnClickCurrentShift,
        DocumentSummaryItem.OnClickDocumentSummary {
    /**
     * Subclasses decide how the dashboard item list is rebuilt and pushed to the view.
     */
    abstract fun refreshItems()

    /**
     * These generic row actions are ignored on the dashboard, so any action made through them has
     * no effect unless a subclass overrides them.
     */
    override fun onClickLeft(baseItem: Item, position: Int) {}
    override fun onClickRight(baseItem: Item, position: Int) {}
    override fun onClickLeftOption(baseItem: Item, position: Int) {}
    override fun onClickRightOption(baseItem: Item, position: Int) {}
    override fun onTextChanged(baseItem: Item, string: String, position: Int) {}
    override fun onToggled(item: Item, checked: Boolean, position: Int) {}
}
