/*
 * Declares the timesheet operations as RxJava streams. Employee timesheet reads and edits are
 * keyed by employee id, while manager request listing, approval and lookups are keyed by business
 * id. Single calls yield one result or an error, and deleteRequest completes with no value. The
 * two watch methods return Observable streams of Boolean.
 */
package com.torrinix.service.timesheet

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.Date

interface TimesheetService {
    /**
     * Get timesheet for currently logged in user.
     */
    fun getTimesheets(employeeId: Long, startDate: Date, endDate: Date): Single<ListTimesheet>

    fun deleteTimesheet(employeeId: Long, timesheetId: Long): Single<TimesheetsSummaryDto>

    /**
     * Takes the same TimesheetRequestParameters type as geTimesheetRequestListManager, so filters
     * and paging are described the same way for both.
     */
    fun watchTimesheetRequestsNetworkSync(businessId: Long, listParameters: TimesheetRequestParameters): Observable<Boolean>

    fun getTimesheetInfoForBusiness(businessId: Long, employeeId: Long): Single<ManagerTimesheetInfoDto>

    /**
     * Here the parameters are nullable, unlike in watchTimesheetRequestsNetworkSync.
     */
    fun geTimesheetRequestListManager(
        businessId: Long,
        managerListParams: TimesheetRequestParameters?
    ): Single<TimesheetRequestDtoManagerList>

    fun createTimesheet(
        employeeId: Long,
        timesheetRequest: TimesheetRequestDto
    ): Single<ServerTimesheetDtoWithSummaryDto>

    fun getBusinessEmployeeList(businessId: Long): Single<TimesheetManagerEmployeeList>

    fun getBusinessEmployeeGroupList(businessId: Long): Single<TimesheetManagerEmployeeGroupList>

    fun getBusinessLocationList(businessId: Long): Single<TimesheetManagerLocationList>

    fun watchTimesheetNetworkSync(startDate: Date, endDate: Date): Observable<Boolean>

    /**
     * A request is addressed by business, employee and request id together.
     */
    fun updateTimesheetRequest(
        businessId: Long,
        employeeId: Long,
        requestId: Long,
        timesheetRequest: TimesheetRequestDto
    ): Single<TimesheetRequestManagerDto>

    /**
     * Signals only completion or error, while approveRequest and rejectRequest each emit a
     * TimesheetRequestManagerDto.
     */
    fun deleteRequest(businessId: Long, employeeId: Long, requestId: Long): Completable

    fun approveRequest(
        businessId: Long,
        employeeId: Long,
        requestId: Long
    ): Single<TimesheetRequestManagerDto>

    fun rejectRequest(
        businessId: Long,
        employeeId: Long,
        requestId: Long
    ): Single<TimesheetRequestManagerDto>

    /**
     * A timesheet is addressed by employee and timesheet id alone, with no business id. It returns
     * the same summary type as createTimesheet.
     */
    fun updateTimesheet(
        employeeId: Long,
        timesheetId: Long,
        timesheetRequest: TimesheetRequestDto
    ): Single<ServerTimesheetDtoWithSummaryDto>
}
