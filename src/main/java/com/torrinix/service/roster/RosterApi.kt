package com.torrinix.service.roster

import com.torrinix.service.clockin.ShiftNoteDto
import com.torrinix.service.clockin.ShiftNoteStateDto
import com.torrinix.service.employee.EmployeeDto
import com.torrinix.service.leave.model.ManagedEmployeeDto
import com.torrinix.service.role.RoleDto
import com.torrinix.service.roster.model.RosterWrapperDto
import com.torrinix.service.shift.AcceptDeclineMultipleShiftResponseDto
import com.torrinix.service.shift.AcceptDeclineSingleShiftResponseDto
import com.torrinix.service.shift.ClockInShiftDataDto
import com.torrinix.service.shift.ClockOnShiftDto
import com.torrinix.service.shift.MatchingShiftDto
import com.torrinix.service.shift.ShiftDto
import com.torrinix.service.shift.ShiftNoteListDto
import com.torrinix.service.shift.ShiftParamDto
import com.torrinix.service.shift.ShiftSwapCandidateDto
import com.torrinix.service.shift.ShiftSwapProposalDto
import com.torrinix.service.shift.ShiftWrapperDto
import com.torrinix.service.timesheet.LocationDto
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface RosterApi {

    /**
     * Get rosters for given business
     *
     * @param businessId ID of business for which we want to get rosters
     * @param date specific date
     * @param employeeId : Id of employee. This is an optional parameter
     * @param locationId Id of location. This is an optional parameter
     * @param includeCosts : should this results include costs?
     * @param includeSubLocations : include results for subLocations?
     * @param roleId : id of role
     *
     * @return roster wrapper
     */
    @GET("api/v2/business/{businessId}/manager/rostershift/manage")
    fun searchRostersForBusiness(@Path(value = "businessId") businessId: Long,
                                 @Query(value = "date") date: String,
                                 @Query(value = "employeeId") employeeId: Long?,
                                 @Query(value = "locationId") locationId: Long?,
                                 @Query(value = "includeCosts") includeCosts: Boolean?,
                                 @Query(value = "includeSubLocations") includeSubLocations: Boolean?,
                                 @Query(value = "roleId") roleId: String?): Single<RosterWrapperDto>

    /**
     * Get list of shifts for given employee
     *
     * @param employeeId ID of employee for which we want to get shifts
     * @param fromDate specific date from
     * @param toDate specific date to
     * @return list of shifts
     */
    @GET("api/v2/ess/{employeeId}/shift")
    fun fetcShifts(@Path(value = "employeeId") employeeId: Long,
                   @Query(value = "fromdate") fromDate: String,
                   @Query(value = "todate") toDate: String): Single<List<ShiftDto>>

    /**
     * Get employee shift notes for specified shift for given employee
     *
     * @param employeeId Id of employee for which we want to get shift notes
     * @param shiftId Id of shift
     * @param isAdminInitiated Is Admin initiated
     */
    @GET("api/v2/ess/{employeeId}/timeandattendance/shift/{shiftId}/notes")
    fun getShiftNotes(@Path(value = "employeeId") employeeId: Long,
                      @Path(value = "shiftId") shiftId: Long,
                      @Query(value = "isAdminInitiated") isAdminInitiated: Boolean): Single<ShiftNoteListDto>

    /**
     * Saving shift note
     * @param employeeId Id of employee who saves the shift note
     * @param shiftId Id of shift
     * @param shiftNote : shift note to be saved
     */
    @POST("api/v2/ess/{employeeId}/timeandattendance/shift/{shiftId}/notes")
    fun saveNote(@Path(value = "employeeId") employeeId: Long,
                 @Path(value = "shiftId") shiftId: Long,
                 @Body shiftNote: ShiftNoteDto): Completable

    /**
     * Mark shift notes as read
     * @param employeeId Id of employee for which we want to update isRead status of shift note
     * @param shiftId Id of shift
     * @param shiftNoteState : state of shift note
     */
    @POST("api/v2/ess/{employeeId}/timeandattendance/shift/{shiftId}/notes/read-state")
    fun markShiftNotesAsRead(@Path(value = "employeeId") employeeId: Long,
                             @Path(value = "shiftId") shiftId: Long,
                             @Body shiftNoteState: ShiftNoteStateDto): Completable

    /**
     * Get shift list for current employee
     * @param employeeId : Id of employee for which we want to get list
     * @param shiftParam : Parameters using which we want to get shift list.
     * @return list of Clock on shift
     */
    @POST("api/v2/ess/{employeeId}/timeandattendance/shifts")
    fun getShiftList(@Path(value = "employeeId") employeeId: Long,
                     @Body shiftParam: ShiftParamDto) : Single<List<ClockOnShiftDto>>

    /**
     *
     * Get the shift matching a clock on for given employee
     * @param employeeId : Id of employee for which we want to get the shift
     * @param localTime : time locally
     *
     * @return matching shift
     */
    @GET("api/v2/ess/{employeeId}/shift/matchingclockon")
    fun getMatchingShiftClockOn(@Path(value = "employeeId") employeeId: Long,
                                @Query(value = "localTime") localTime: String) : Single<MatchingShiftDto>

    /**
     * This is the clock-off counterpart of getMatchingShiftClockOn, with localTime passed in the
     * same string form.
     */
    @GET("api/v2/ess/{employeeId}/shift/matchingclockoff")
    fun getMatchingShiftClockOff(@Path(value = "employeeId") employeeId: Long,
                                @Query(value = "localTime") localTime: String) : Single<MatchingShiftDto>

    /**
     * Shifts near the given localTime are returned as a list that may be empty.
     */
    @GET("api/v2/ess/{employeeId}/shift/nearby")
    fun getNearbyShifts(@Path(value = "employeeId") employeeId: Long,
                        @Query(value = "localTime") localTime: String) : Single<List<ShiftDto>>


    /**
     * This is the bulk form. Shift ids travel in the ShiftWrapperDto body and the reply covers
     * every shift. acceptShift below takes a single id in the path and returns a different
     * response type.
     */
    @POST("api/v2/ess/{employeeId}/shift/accept")
    fun acceptShifts(@Path(value = "employeeId") employeeId: Long,
                     @Body shiftWrapper: ShiftWrapperDto) : Single<AcceptDeclineMultipleShiftResponseDto>

    /**
     * This mirrors acceptShifts and uses the same wrapper body and multi-shift response.
     */
    @POST("api/v2/ess/{employeeId}/shift/decline")
    fun declineShifts(@Path(value = "employeeId") employeeId: Long,
                     @Body shiftWrapper: ShiftWrapperDto) : Single<AcceptDeclineMultipleShiftResponseDto>


    /**
     * A single roster shift is identified only by the path, and no request body is sent.
     */
    @POST("api/v2/ess/{employeeId}/shift/{rosterShiftId}/accept")
    fun acceptShift(@Path(value = "employeeId") employeeId: Long,
                      @Path(value = "rosterShiftId") rosterShiftId: Long) : Single<AcceptDeclineSingleShiftResponseDto>

    /**
     * Submit shift swap request
     * @param employeeId : Id of employee who wants to submit the swap request
     * @param shiftSwapProposal : Object which holds the details required for submit of swap request
     */
    @POST("api/v2/ess/{employeeId}/shift/swap/propose")
    fun submitShiftSwap(@Path(value = "employeeId") employeeId: Long,
                        @Body shiftSwapProposal: ShiftSwapProposalDto) : Single<AcceptDeclineMultipleShiftResponseDto>

    /**
     * Get shift list for swapping
     * @param employeeId : Id of employee who wants to get the shift list
     * @param shiftId : Id of shift
     */
    @GET("api/v2/ess/{employeeId}/shift/{shiftId}/swap/candidates")
    fun getShiftSwapCandidates(@Path(value = "employeeId") employeeId: Long,
                               @Path(value = "shiftId") shiftId: Long) : Single<List<ShiftSwapCandidateDto>>

    /**
     *  Get Shift clock in data for current employee
     * @param employeeId : Id of employee for which we want to get lookup data
     */
    @GET("api/v2/ess/{employeeId}/timeandattendance/lookupdata")
    fun getShiftClockInData(@Path(value = "employeeId") employeeId: Long) : Single<ClockInShiftDataDto>

    /**
     * Accepting or declining a swap takes the shifts in a wrapper body, while cancelling targets
     * one shift by path id.
     */
    @POST("api/v2/ess/{employeeId}/shift/swap/accept")
    fun acceptSwap(@Path(value = "employeeId") employeeId: Long,
                   @Body shiftWrapper: ShiftWrapperDto) : Single<AcceptDeclineMultipleShiftResponseDto>

    /**
     * Cancelling sends no body and still returns the multi-shift response type.
     */
    @POST("api/v2/ess/{employeeId}/shift/{shiftId}/swap/cancel")
    fun cancelShiftSwap(@Path(value = "employeeId") employeeId: Long,
                        @Path(value = "shiftId") shiftId: Long) : Single<AcceptDeclineMultipleShiftResponseDto>

    /**
     * This uses the same body and response shape as acceptSwap.
     */
    @POST("api/v2/ess/{employeeId}/shift/swap/decline")
    fun declineSwap(@Path(value = "employeeId") employeeId: Long,
                   @Body shiftWrapper: ShiftWrapperDto) : Single<AcceptDeclineMultipleShiftResponseDto>

    /**
     * Get employees managed in business
     */
    @GET("api/v2/business/{businessId}/manager/rostershift/manageemployees")
    fun getEmployeList(@Path(value = "businessId") businessId: Long) : Single<List<EmployeeDto>>

    /**
     * Get employees of business
     */
    @GET("api/v2/business/{businessId}/manager/rostershift/employees")
    fun getBusinessEmployeeList(@Path(value = "businessId") businessId: Long) : Single<List<ManagedEmployeeDto>>

    /**
     * Get locations associated with business
     */
    @GET("api/v2/business/{businessId}/manager/rostershift/locations")
    fun getBusinessLocationList(@Path(value = "businessId") businessId: Long) : Single<List<LocationDto>>

    /**
     * Get roles associated with business
     */
    @GET("api/v2/business/{businessId}/manager/rostershift/roles")
    fun getBusinessRoleList(@Path(value = "businessId") businessId: Long) : Single<List<RoleDto>>
}
