/*
 * Defines the manager-side timesheet data contract. It covers reading requests one at a time, by
 * id list or as paged ids, and approving, rejecting, saving and deleting them. It also exposes
 * location, employee-group and employee lists, each with its own refresh call. Single reads emit
 * one value or an error, the lists are Flowable or Observable streams, and writes return a
 * Completable that only signals success or failure.
 */
package au.com.lordaro.torrinix.android.timesheet.data

import au.com.lordaro.torrinix.android.model.DateRange
import au.com.lordaro.torrinix.android.timesheet.model.ManagerTimesheetInfo
import au.com.lordaro.torrinix.android.timesheet.model.TimesheetRequest
import com.torrinix.service.leave.model.ManagedEmployeeDto
import com.torrinix.service.pagination.PaginatedListIds
import com.torrinix.service.timesheet.EmployeeGroupDto
import com.torrinix.service.timesheet.LocationDto
import com.torrinix.service.timesheet.Timesheet
import com.torrinix.service.timesheet.TimesheetRequestParameters
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.Calendar

interface TimesheetApi2 {
    fun getTimesheetRequest(id: Long): Single<TimesheetRequest>
    fun getTimesheetRequests(timesheetIdList: List<Long>, statuses: List<String>?): Flowable<List<TimesheetRequest>>
    fun getTimesheetRequestsByIds(ids: List<Long>): Flowable<List<TimesheetRequest>>
    /**
     * These three lists are properties rather than calls, and refreshEmployees,
     * refreshEmployeeGroups and refreshLocations return only completion, never a list.
     */
    val locations: Observable<List<LocationDto>>
    val employeeGroups: Observable<List<EmployeeGroupDto>>
    val employees: Observable<List<ManagedEmployeeDto>>
    fun getManagerTimesheetInfo(employeeId: Long): Observable<ManagerTimesheetInfo>
    /**
     * Approve, reject and delete each take the employeeId as well as the timesheet, while
     * saveTimesheet takes only the Timesheet.
     */
    fun approveTimesheet(id: Long, employeeId: Long): Completable
    fun rejectTimesheet(id: Long, employeeId: Long): Completable
    fun saveTimesheet(timesheet: Timesheet): Completable
    fun deleteTimesheet(timesheet: Timesheet, employeeId: Long): Completable
    fun refreshEmployees(): Completable
    fun refreshEmployeeGroups(): Completable
    fun refreshLocations(): Completable
    fun getPeriodForDate(dateAfter: Calendar): Observable<DateRange>
    /**
     * The returned Observable emits true while the request list for these parameters is being
     * fetched and false once that fetch ends.
     */
    fun watchTimesheetRequestsNetworkSync(parameters: TimesheetRequestParameters): Observable<Boolean>
    fun getTimesheetRequestIds(parameters: TimesheetRequestParameters?): Single<PaginatedListIds>
}
