/*
 * Declares what RosterPresenter can ask of the manager's roster screen: the list, empty and error
 * states, menu items, navigation to shifts, leave and unavailability, and date changes.
 */
package au.com.lordaro.torrinix.android.timesheet.contract

import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.core.util.BaseView
import com.torrinix.service.employee.EmployeeDto
import java.util.Date

/** The manager's roster of one day (RosterListFragment), as RosterPresenter drives it. */
interface RosterView : BaseView {
    fun closeActivity()
    fun closeCalendarView()
    /**
     * Takes the employee list and the roster date together in one call.
     */
    fun createUnavailability(employeeList: List<EmployeeDto>, date: Date)
    fun getStringResource(resId: Int): String
    fun hideEmptyState()
    fun hideErrorState()
    fun launchRosterManagerSearch()
    fun openLeaveRequest(leaveId: Long)
    fun openShift(shiftId: Long)
    fun openUnavailability(unavailabilityId: Long)
    fun scrollBackToTop()
    fun showAddInMenu(visible: Boolean)
    fun showErrorDialog(title: String, message: String)
    fun showErrorState()
    fun showErrorState(message: String)
    fun showImageEmptyState()
    fun showOptionsAdd(options: List<Item>)
    fun showSearchInMenu(visible: Boolean)
    fun showSnackbar(message: String)
    fun showSwipeRefresh(isShown: Boolean)
    /**
     * Apart from updateList and getStringResource, the only call that returns a value, a Boolean
     * for the presenter.
     */
    fun updateDate(dateFormatted: String, date: Date): Boolean
    fun updateList(list: List<Item>): List<Int>
}
