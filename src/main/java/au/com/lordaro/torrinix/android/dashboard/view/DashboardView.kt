package au.com.lordaro.torrinix.android.dashboard.view

import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.core.util.BaseView

import com.torrinix.service.shift.CurrentShiftDto

import io.reactivex.disposables.Disposable

interface DashboardView : BaseView {

    /**
     * Receives the full item list built by DashboardSummaryMapper.buildSummaryItems.
     */
    fun updateContent(dashboardViewItems: List<Item>): List<Int>

    /**
     * Open the paySlip list screen.
     */
    fun openPaySlipListScreen()

    /**
     * Open Leave list screen.
     */
    fun openLeaveListScreen()

    /**
     * Open shift list screen.
     */
    fun openShiftListScreen()

    /**
     * Open timesheet list screen.
     */
    fun openTimesheetListScreen()

    /**
     * Open Expense list screen.
     */
    fun openExpenseListScreen()

    /**
     * Show error state.
     */
    fun showErrorState()

    /**
     * Hide current error state.
     */
    fun hideErrorState()

    /**
     * Show error dialog
     *
     * @param stringResId An identifier for the string resource
     */
    fun showErrorDialog(stringResId: Int, detailsResId: Int)

    /**
     * Show an update available dialog.
     */
    fun showUpgradeDialog(title: Int, action: Int)

    /**
     * Show a snackbar with the message
     */
    fun showSnackbar(message: String)

    /**
     * Show progress dialog
     */
    fun showProgressDialog(message: Int, disposable: Disposable?)

    /**
     * Hide current progress dialog
     */
    fun hideProgressDialog()

    /**
     * Show or hide the swipe refresh indicator
     */
    fun showSwipeRefresh(refreshing: Boolean)

    /**
     * Scroll to top of dashboard view
     */
    fun scrollToTop()

    /**
     * Open a Pdf from its file path
     */
    fun openPdf(path : String)

    /**
     * Open other documents
     */
    fun openOtherDocuments()

    /**
     * Trigger sync timesheet service
     */
    fun triggerSyncTimesheetService()

    /**
     * Each clock action receives the current shift it applies to; the view opens the matching
     * screen.
     */
    fun openClockInScreen(currentShiftDto: CurrentShiftDto)

    fun openClockOutScreen(currentShiftDto: CurrentShiftDto)

    fun openClockStartBreakScreen(currentShiftDto: CurrentShiftDto)

    fun openClockEndBreakScreen(currentShiftDto: CurrentShiftDto)

    fun showWarningDialog(messageId: Int)

}
