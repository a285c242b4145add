/*
 * Screen contract the roster presenter calls into: pickers for employee, location and role, each
 * given the current choice or null and the list to pick from; opening a shift, leave request or
 * unavailability by id; error and scroll states; and list and date updates that hand a result back
 * to the caller.
 */
package au.com.lordaro.torrinix.android.rostersearch.view

import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.core.util.BaseView
import au.com.lordaro.torrinix.android.shift.model.Role
import com.torrinix.service.leave.model.ManagedEmployeeDto
import com.torrinix.service.timesheet.LocationDto
import java.util.Date

/** The manager's roster search (SearchRosterManagerActivity), as RosterPresenter2 drives it. */
interface RosterView : BaseView {
    fun closeActivity()
    fun closeCalendarView()
    fun getStringResource(res: Int): String
    fun hideErrorState()
    fun openLeaveRequest(id: Long)
    fun openShift(id: Long)
    fun openUnavailability(id: Long)
    fun scrollBackToTop()
    fun scrollToTop()
    fun setTitle(titleId: Int)
    /**
     * Employees come as a mutable ArrayList, while the location and role lists are read-only
     * Lists.
     */
    fun showEmployeePicker(selectedEmployee: ManagedEmployeeDto?, list: ArrayList<ManagedEmployeeDto>)
    fun showErrorState(message: String)
    fun showLocationPicker(selectedLocation: LocationDto?, list: List<LocationDto>)
    fun showRolePicker(selectedRole: Role?, list: List<Role>)
    fun updateDates(dates: String, date: Date): Boolean
    fun updateList(list: List<Item>): List<Int>
}
