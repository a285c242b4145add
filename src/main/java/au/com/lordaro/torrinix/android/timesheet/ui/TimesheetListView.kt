/*
 * Declares what the presenter drives on the timesheet list screen: the list content and its empty,
 * error and refresh states, the date range and period length, the add, sync and search controls,
 * the approve/decline bar, dialogs and messages, and navigation to timesheet forms and requests.
 * Apart from getStringResource, updateDates is the only call whose result the presenter reads.
 */
package au.com.lordaro.torrinix.android.timesheet.ui

import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.core.util.BaseView
import au.com.lordaro.torrinix.android.model.DateRange
import com.torrinix.service.leave.model.LeaveRequestDto
import com.torrinix.service.timesheet.PublicHolidayDto
import com.torrinix.service.timesheet.Timesheet
import java.util.Date

/** The timesheet list screen (TimesheetsListFragment), employee's or manager's, as its presenter drives it. */
interface TimesheetListView : BaseView {
    fun closeActivity()
    fun closeCalendarView()
    fun hideAcceptanceView()
    fun hideEmptyState()
    fun hideErrorState()
    fun hidePendingDrafts()
    fun launchTimesheetManagerSearch()
    fun openCreateNewTimesheet(date: Date, timesheet: Timesheet?)
    fun openCreateTimesheetOffLeave(leave: LeaveRequestDto, publicHolidays: List<PublicHolidayDto>, period: DateRange)
    fun openTimesheet(id: Long)
    fun openTimesheetRequest(id: Long)
    fun scrollBackToTop()
    fun setVisibilityAddButton(visibleAddButton: Boolean)
    fun setVisibilityManualSyncButton(visibleSyncButton: Boolean)
    fun showAcceptanceView(approveTxt: String, declineTxt: String)
    fun showCanCreateTimesheet(canCreateTimesheet: Boolean)
    /**
     * All four arguments are resource ids: the dialog's title, its message and its two button
     * labels.
     */
    fun showDeclineConfirmation(titleRes: Int, messageRes: Int, negative: Int, positive: Int)
    fun showDraftTimesheetDialog(timesheetList: List<Timesheet>)
    fun showErrorDialog(title: String, message: String)
    fun showErrorState()
    /**
     * Differs from the no-argument form only in taking the text to show.
     */
    fun showErrorState(message: String)
    fun showImageEmptyState()
    fun showInvalidTimesheetDialog(timesheetList: List<Timesheet>)
    fun showOptionsAdd(options: List<Item>, titleRes: Int)
    fun showPendingDrafts(textDisplay: String)
    fun showSearchInMenu(show: Boolean)
    fun showSnackbar(message: String)
    fun showSwipeRefresh(isShown: Boolean)
    fun showToastMessage(resId: Int)
    fun showWarningDialog(resId: Int)
    fun triggerSyncTimesheetService()
    fun updateContent(list: List<Item>)
    /**
     * Returns whether the dates shown changed, as on the search screen.
     */
    fun updateDates(dates: String, startDate: Date, endDate: Date): Boolean
    fun updateTimesheetRangeDays(rangeDays: Int)
    fun getStringResource(res: Int): String
}
