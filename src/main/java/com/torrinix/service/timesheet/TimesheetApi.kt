/*
 * Declares the Retrofit calls for timesheets, split into employee self-service routes keyed by
 * employeeId and manager routes keyed by businessId. Retrofit fills each {name} segment from the
 * matching @Path argument, appends @Query values to the URL and serializes @Body as the request
 * body. Each call returns an RxJava Single or Completable, so no request is sent until a caller
 * subscribes. HTTP and parsing failures arrive on the error path rather than as return values.
 */
package com.torrinix.service.timesheet

import com.torrinix.service.leave.model.ManagedEmployeeDto
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface TimesheetApi {

    /* E S S */

    @GET("api/v2/ess/{employeeId}/timesheet/data")
    fun getTimesheets(
        @Path("employeeId") employeeId: Long,
        @Query("fromdate") fromDate: String?,
        @Query("todate") toDate: String?
    ): Single<TimesheetsWrapperDto>


    /**
     * Create and edit send the same TimesheetRequestDto and return the saved timesheet with a
     * summary. Edit differs only by the timesheetId path segment and still uses POST.
     */
    @POST("api/v2/ess/{employeeId}/timesheet")
    fun createTimesheets(
        @Path("employeeId") employeeId: Long,
        @Body request: TimesheetRequestDto
    ): Single<ServerTimesheetDtoWithSummaryDto>


    @POST("api/v2/ess/{employeeId}/timesheet/{timesheetId}")
    fun editTimesheets(
        @Path("employeeId") employeeId: Long,
        @Path("timesheetId") timesheetId: Long,
        @Body request: TimesheetRequestDto
    ): Single<ServerTimesheetDtoWithSummaryDto>


    /**
     * Deleting returns only a summary, not the removed timesheet.
     */
    @DELETE("api/v2/ess/{employeeId}/timesheet/{timesheetId}")
    fun deleteTimesheets(
        @Path("employeeId") employeeId: Long,
        @Path("timesheetId") timesheetId: Long
    ): Single<TimesheetsSummaryDto>


    /* M A N A G E R */

    @GET("api/v2/business/{businessId}/manager/{employeeId}/timesheet/reference")
    fun getTimesheetInfoForBusiness(
        @Path("businessId") businessId: Long,
        @Path("employeeId") employeeId: Long
    ): Single<ManagerTimesheetInfoDto>


    @GET("api/v2/business/{businessId}/manager/timesheet")
    fun searchTimesheetForBusiness(
        @Path("businessId") businessId: Long,
        @Query("status") status: String?,
        @Query("fromDate") fromDate: String?,
        @Query("toDate") toDate: String?,
        @Query("employeeId") employeeId: Long?,
        @Query("locationId") locationId: Long?,
        @Query("employeeGroupId") employeeGroupId: Long?,
        @Query("includeCosts") includeCosts: Boolean?,
        @Query("orderBy") orderBy: String?,
        @Query("pageSize") pageSize: Int?,
        @Query("currentPage") currentPage: Int?
    ): Single<TimesheetResultPaginatedDto>


    /**
     * Approve and reject differ only in the last path segment. Neither sends a body, and both
     * return the resulting request.
     */
    @POST("api/v2/business/{businessId}/manager/{employeeId}/timesheet/{timesheetId}/approve")
    fun approveTimesheetRequest(
        @Path("businessId") businessId: Long,
        @Path("employeeId") employeeId: Long,
        @Path("timesheetId") timesheetId: Long
    ): Single<TimesheetRequestManagerDto>


    @POST("api/v2/business/{businessId}/manager/{employeeId}/timesheet/{timesheetId}/reject")
    fun rejectTimesheetRequest(
        @Path("businessId") businessId: Long,
        @Path("employeeId") employeeId: Long,
        @Path("timesheetId") timesheetId: Long
    ): Single<TimesheetRequestManagerDto>


    /**
     * Reuses the employee-side request body but answers with the manager view of the request.
     */
    @POST("api/v2/business/{businessId}/manager/{employeeId}/timesheet/{timesheetId}")
    fun editTimesheetRequest(
        @Path("businessId") businessId: Long,
        @Path("employeeId") employeeId: Long,
        @Path("timesheetId") timesheetId: Long,
        @Body request: TimesheetRequestDto
    ): Single<TimesheetRequestManagerDto>


    /**
     * Unlike the employee-side delete, this returns Completable, so any response body is discarded
     * and only success or failure reaches the subscriber.
     */
    @DELETE("api/v2/business/{businessId}/manager/{employeeId}/timesheet/{timesheetId}")
    fun deleteTimesheetRequest(
        @Path("businessId") businessId: Long,
        @Path("employeeId") employeeId: Long,
        @Path("timesheetId") timesheetId: Long
    ): Completable


    /**
     * This and the two calls below take only businessId and return whole lists with no paging.
     */
    @GET("api/v2/business/{businessId}/manager/timesheet/employeegroups")
    fun getBusinessEmployeeGroupList(
        @Path("businessId") businessId: Long
    ): Single<List<EmployeeGroupDto>>


    @GET("api/v2/business/{businessId}/manager/timesheet/employees")
    fun getBusinessEmployeeList(
        @Path("businessId") businessId: Long
    ): Single<List<ManagedEmployeeDto>>


    @GET("api/v2/business/{businessId}/manager/timesheet/locations")
    fun getBusinessLocationList(
        @Path("businessId") businessId: Long
    ): Single<List<LocationDto>>
}
