/*
 * Declares the calls a presenter makes on the manager's timesheet search screen: it opens pickers
 * with the current choice and the options, replaces the result list, shows or hides an error,
 * updates the date range shown, opens a found request and closes. Only three calls return
 * anything: updateList gives the changed positions, updateDates gives the date-change flag, and
 * getStringResource gives text, so the presenter can react without holding the views itself.
 */
package au.com.lordaro.torrinix.android.timesheet.ui

import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.core.util.BaseView
import com.torrinix.service.leave.model.ManagedEmployeeDto
import com.torrinix.service.timesheet.EmployeeGroupDto
import com.torrinix.service.timesheet.LocationDto
import java.util.Date

/** The manager's timesheet search (SearchTimesheetManagerActivity), as its presenter drives it. */
interface SearchTimesheetView : BaseView {
    fun showTextPicker(selection: String, list: ArrayList<String>)
    fun showItemPicker(selection: String, list: ArrayList<String>)
    fun showEmployeeGroupPicker(selectedGroup: EmployeeGroupDto?, list: ArrayList<EmployeeGroupDto>)
    fun showManagedEmployeePicker(selectedEmployee: ManagedEmployeeDto?, list: ArrayList<ManagedEmployeeDto>)
    fun showLocationPicker(selectedLocation: LocationDto?, list: List<LocationDto>)
    fun scrollBackToTop()
    /** Returns the positions that changed. */
    fun updateList(list: List<Item>): List<Int>
    fun scrollToTop()
    fun showErrorState(message: String)
    fun hideErrorState()
    /** Returns whether the dates shown changed. */
    fun updateDates(dates: String, startDate: Date, endDate: Date): Boolean
    fun openTimesheetRequest(timesheetId: Long)
    fun getStringResource(res: Int): String
    fun setTitle(titleId: Int)
    fun closeActivity()
    fun closeCalendarView()
}
