/*
 * Wraps a timesheet API client for employees and managers, turning its responses into app-level
 * timesheet and list types. Most methods pass the call straight through; the two list fetches also
 * report progress through a BehaviorSubject<Boolean> taken from a shared string-keyed map. The
 * same key is rebuilt by the matching watch method, so a caller can watch the subject that a fetch
 * reports into. Location, employee and group lookups are wrapped in their list types and passed
 * through cached().
 */
package com.torrinix.service.timesheet

import app.network.api.cached
import app.network.api.markFetched
import app.date.DateUtils
import app.date.reportSyncStatus
import app.datetime.DatePattern
import app.datetime.prettyPrint
import com.torrinix.service.pagination.Pagination
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale

/**
 * The subject map is supplied by the caller, so any other holder of the same map sees and shares
 * the same subjects.
 */
class TimesheetServiceImpl(
    private val timesheetApi: TimesheetApi,
    private val mapKeyPublisherNetworkSync: HashMap<String, BehaviorSubject<Boolean>>
) : TimesheetService {

    // The sync key depends only on the start date
    private fun getNetworkSyncName(dateFrom: Date, dateTo: Date): String {
        // For example, two ranges that start on the same day but end on different days map to the
        // same key and so to one subject.
        return DateUtils.isoDateFormat.format(dateFrom)
    }

    private fun getTimesheetNetworkSync(dateFrom: Date, dateTo: Date): BehaviorSubject<Boolean> {
        val name = getNetworkSyncName(dateFrom, dateTo)
        // The first request for a key creates a subject holding false, and every later request
        // with that key returns that same instance.
        return mapKeyPublisherNetworkSync.getOrPut(name) {
            BehaviorSubject.createDefault(false)
        }
    }

    private fun getTimesheetRequestsNetworkSync(staffId: Long, filter: TimesheetRequestParameters?): BehaviorSubject<Boolean> {
        // The key reads "timesheet <id> - <filter>", using the filter's string form, so a null
        // filter gives "timesheet <id> - null".
        val name = "timesheet" + ' ' + staffId + ' ' + "-"+' '+filter
        return mapKeyPublisherNetworkSync.getOrPut(name) {
            BehaviorSubject.createDefault(false)
        }
    }
    override fun getTimesheets(employeeId: Long, fromDate: Date, toDate: Date): Single<ListTimesheet> {
        // The calendar uses the default time zone and locale, and the copy is moved forward one
        // day. For example, a range ending on day N is sent to the server as ending on day N+1.
        val calendar = Calendar.getInstance()
        calendar.time = toDate
        calendar.add(Calendar.DAY_OF_YEAR, 1)

        val dateToWithNextDay = calendar.time

        // Each DTO becomes a Timesheet through TimesheetTransformer and is then passed through
        // markFetched. The sync subject is keyed on fromDate, so the shifted end date does not
        // change which subject is used.
        return timesheetApi.getTimesheets(
            employeeId,
            DateUtils.isoDateFormat.format(fromDate),
            DateUtils.isoDateFormat.format(dateToWithNextDay)
        ).map { timesheetDtoList->
            return@map ListTimesheet(
                timesheetDtoList.timesheets.map { TimesheetTransformer.toTimesheet(it).markFetched() },
                timesheetDtoList.rosterShifts,
                timesheetDtoList.leaveRequests,
                timesheetDtoList.publicHolidays
            )
        }.reportSyncStatus(getTimesheetNetworkSync(fromDate, dateToWithNextDay))
    }

    /**
     * toDate is passed unshifted, but the key ignores the end date, so this returns the same
     * subject that getTimesheets reports into.
     */
    override fun watchTimesheetNetworkSync(fromDate: Date, toDate: Date): Observable<Boolean> {
        return getTimesheetNetworkSync(fromDate, toDate)
    }

    override fun deleteTimesheet(employeeId: Long, timesheetId: Long): Single<TimesheetsSummaryDto> {
        return timesheetApi.deleteTimesheets(employeeId, timesheetId)
    }

    override fun createTimesheet(employeeId: Long, timesheetRequest: TimesheetRequestDto): Single<ServerTimesheetDtoWithSummaryDto> {
        return timesheetApi.createTimesheets(employeeId, timesheetRequest)
    }

    override fun getTimesheetInfoForBusiness(businessId: Long, employeeId: Long): Single<ManagerTimesheetInfoDto> {
        return timesheetApi.getTimesheetInfoForBusiness(businessId, employeeId)
    }


    override fun updateTimesheet(employeeId: Long, timesheetId: Long, timesheetRequest: TimesheetRequestDto): Single<ServerTimesheetDtoWithSummaryDto> {
        return timesheetApi.editTimesheets(employeeId, timesheetId,timesheetRequest)
    }

    override fun updateTimesheetRequest(businessId: Long, employeeId: Long, timesheetId: Long, timesheetRequest: TimesheetRequestDto): Single<TimesheetRequestManagerDto> {
        return timesheetApi.editTimesheetRequest(businessId, employeeId, timesheetId, timesheetRequest)
    }

    override fun geTimesheetRequestListManager(businessId: Long, filter: TimesheetRequestParameters?): Single<TimesheetRequestDtoManagerList> {
        // The status is sent only when its lowercase form is one of the four listed values, and it
        // keeps its original casing. For example, "Approved" is sent as is, while "pending" or a
        // missing status becomes null.
        val approvalStatus = filter?.status?.takeIf { it.lowercase(Locale.getDefault()) in listOf("processed", "rejected", "submitted", "approved") }
        // A missing filter, date range or bound becomes null here, and is not replaced by a
        // default.
        val dateFrom = filter?.date?.dateFrom?.let { it.prettyPrint(DatePattern.ISO_8601) }
        val dateTo = filter?.date?.dateTo?.let { it.prettyPrint(DatePattern.ISO_8601) }
        // When filter is null, every optional argument below is null, so only businessId narrows
        // the search.
        return timesheetApi.searchTimesheetForBusiness(
            businessId = businessId,
            status = approvalStatus,
            fromDate = dateFrom,
            toDate = dateTo,
            employeeId = filter?.employee?.id,
            locationId = filter?.location?.id,
            employeeGroupId = filter?.groupId,
            includeCosts = filter?.includeCosts,
            orderBy = filter?.groupBy,
            pageSize = filter?.pageSize,
            currentPage = filter?.currentPage
        ).map { timesheetStaffDtoList->
            return@map TimesheetRequestDtoManagerList(
                timesheetStaffDtoList.timesheets ,
                timesheetStaffDtoList.run {
                    // The server's page numbers are copied one to one into the Pagination.
                    return@run Pagination(
                        currentPage = currentPage,
                        itemCount = itemCount,
                        pageCount = pageCount,
                        pageSize = pageSize
                    )
                }).markFetched()
            }
            .reportSyncStatus(getTimesheetRequestsNetworkSync(businessId, filter))
    }

    /**
     * This builds the key exactly as geTimesheetRequestListManager does, so the filter must be
     * equal in string form to the one used for the fetch.
     */
    override fun watchTimesheetRequestsNetworkSync(businessId: Long, filter: TimesheetRequestParameters): Observable<Boolean> {
        return getTimesheetRequestsNetworkSync(businessId, filter)
    }

    /**
     * The raw response is wrapped in TimesheetManagerLocationList before cached() is applied.
     */
    override fun getBusinessLocationList(businessId: Long): Single<TimesheetManagerLocationList> {
        return timesheetApi.getBusinessLocationList(businessId)
            .map { TimesheetManagerLocationList(it) }
            .cached()
    }

    override fun approveRequest(businessId: Long, employeeId: Long, timesheetId: Long): Single<TimesheetRequestManagerDto> {
        return timesheetApi.approveTimesheetRequest(businessId, employeeId, timesheetId)
    }

    override fun deleteRequest(businessId: Long, employeeId: Long, timesheetId: Long): Completable {
        return timesheetApi.deleteTimesheetRequest(businessId, employeeId, timesheetId)
    }

    override fun rejectRequest(businessId: Long, employeeId: Long, timesheetId: Long): Single<TimesheetRequestManagerDto> {
        return timesheetApi.rejectTimesheetRequest(businessId, employeeId, timesheetId)
    }


    /**
     * This follows the same pattern as the location list, with TimesheetManagerEmployeeList as the
     * wrapper.
     */
    override fun getBusinessEmployeeList(businessId: Long): Single<TimesheetManagerEmployeeList> {
       return timesheetApi.getBusinessEmployeeList(businessId)
            .map { TimesheetManagerEmployeeList(it)  }
            .cached()
    }

    /**
     * This is the third lookup built the same way, wrapping the response in
     * TimesheetManagerEmployeeGroupList.
     */
    override fun getBusinessEmployeeGroupList(businessId: Long): Single<TimesheetManagerEmployeeGroupList> {
        return timesheetApi.getBusinessEmployeeGroupList(businessId)
            .map { TimesheetManagerEmployeeGroupList(it) }
            .cached()
    }

}
