/*
 * Loads roster data for a manager through RosterApi and reshapes each response into the wrapper
 * and list types the roster screens use. The three business lookups wrap the API result and pass
 * it through cached(), while the employee list is returned as the API gives it. The roster query
 * splits one mixed leave list into leave requests and leave-based shifts, then empties some lists
 * according to the active filters. Each distinct set of roster query parameters gets one
 * BehaviorSubject in a map that the caller injects, and the roster Single is tied to that subject
 * through reportSyncStatus.
 */
package com.torrinix.service.roster

import app.network.api.cached
import app.date.DateUtils
import app.date.reportSyncStatus
import com.torrinix.service.employee.EmployeeDto
import com.torrinix.service.leave.fixStatus
import com.torrinix.service.leave.model.LeaveRequestDtoManagerList
import com.torrinix.service.leave.model.LeaveRequestManagerDto
import com.torrinix.service.roster.model.RosterLeaveShiftDto
import com.torrinix.service.roster.model.RosterManagerEmployeeList
import com.torrinix.service.roster.model.RosterManagerLocationList
import com.torrinix.service.roster.model.RosterManagerRoleDtoList
import com.torrinix.service.roster.model.RosterWrapper
import com.torrinix.service.shift.ShiftRequestManagerDto
import com.torrinix.service.shift.model.ShiftRequestDtoManagerList
import com.torrinix.service.unavailability.model.UnavailabilityRequestDtoManagerList

import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import io.reactivex.subjects.BehaviorSubject

import java.util.Date
import java.util.HashMap

/**
 * The sync map is supplied from outside, so any code holding the same map sees and reuses the
 * subjects that this class puts in it.
 */
class RosterServiceImpl constructor(
    private val rosterApi: RosterApi,
    private val mapKeyPublisherNetworkSync: HashMap<String, BehaviorSubject<Boolean>>
) : RosterService {

    /**
     * The raw API list is wrapped in RosterManagerEmployeeList before cached() is applied. The
     * location and role methods below follow the same pattern with their own wrapper types.
     */
    override fun getBusinessEmployeeList(businessId: Long): Single<RosterManagerEmployeeList> {
        return rosterApi.getBusinessEmployeeList(businessId)
            .map { RosterManagerEmployeeList(it) }
            .cached()
    }

    override fun getBusinessLocationList(businessId: Long): Single<RosterManagerLocationList> {
        return rosterApi.getBusinessLocationList(businessId)
            .map { RosterManagerLocationList(it) }
            .cached()
    }

    override fun getBusinessRoleList(businessId: Long): Single<RosterManagerRoleDtoList> {
        return rosterApi.getBusinessRoleList(businessId)
            .map { RosterManagerRoleDtoList(it) }
            .cached()
    }

    /**
     * Unlike the three methods above, this one applies no wrapper and no cached() step.
     */
    override fun getEmployeeList(businessId: Long): Single<List<EmployeeDto>> {
        return rosterApi.getEmployeList(businessId)
    }

    /**
     * Builds the key for the sync map from all seven query parameters, so changing any one of them
     * selects a different subject.
     */
    private fun getNetworkSyncName(
        businessId: Long,
        date: Date,
        locationId: Long?,
        employeeId: Long?,
        includeCosts: Boolean,
        includeSubLocations: Boolean,
        roleId: String?
    ): String {
        // A null parameter prints as "null" in the template. For example, business 7 with no
        // location, employee or role, costs off and sub-locations on gives "roster <formatted
        // date>-7-null-null-false-true-null". Two dates that format to the same string share a
        // key.
        return "roster ${DateUtils.isoDateFormat.format(date)}-$businessId-$locationId-$employeeId-$includeCosts-$includeSubLocations-$roleId"
    }

    override fun getRosterForManager(
        businessId: Long,
        date: Date,
        locationId: Long?,
        employeeId: Long?,
        includeCosts: Boolean,
        includeSubLocations: Boolean,
        roleId: String?
    ): Single<RosterWrapper> {
        // The date is sent as a string formatted with DateUtils.isoDateFormat, the same formatter
        // that builds the sync key.
        val rosterMap = rosterApi.searchRostersForBusiness(
            businessId = businessId,
            date = DateUtils.isoDateFormat.format(date),
            employeeId = employeeId,
            locationId = locationId,
            includeCosts = includeCosts,
            includeSubLocations = includeSubLocations,
            roleId = roleId
        )
            .flatMap {
                // All six sources are Single.just values, so zip combines them as soon as the
                // search result arrives. The lambda parameters are passed to RosterWrapper in a
                // different order from the zip sources, and this mapping must match the
                // constructor's parameter order.
                return@flatMap Singles.zip(
                    Single.just(filterLeaves(it.leaveRequests).map { it.fixStatus() })
                        .map { LeaveRequestDtoManagerList(it) }
                        .cached(),
                    Single.just(filterShifts(it.leaveRequests))
                        .map { ShiftRequestDtoManagerList(it) }
                        .cached(),
                    Single.just(it.unavailabilities)
                        .map { UnavailabilityRequestDtoManagerList(it) }
                        .cached(),
                    Single.just(it.rosteredShifts)
                        .map { ShiftRequestDtoManagerList(it) }
                        .cached(),
                    Single.just(it.unassignedShifts)
                        .map { ShiftRequestDtoManagerList(it) }
                        .cached(),
                    Single.just(it.biddableShifts)
                        .map { ShiftRequestDtoManagerList(it) }
                        .cached()
                ) { approvedLeaveRequests,
                    approvedLeaveRosteredShifts,
                    unavailability,
                    rosteredShifts,
                    unassignedShifts,
                    biddableShifts ->
                    RosterWrapper(
                        unavailability,
                        approvedLeaveRosteredShifts,
                        rosteredShifts,
                        unassignedShifts,
                        biddableShifts,
                        approvedLeaveRequests
                    )
                }.cached()
            }
            // Filtering by employee hides unassigned shifts
            .map {
                // With an employee filter, the unassigned shifts are replaced by an empty list,
                // and the other five lists stay as the API returned them.
                if (employeeId != null) {
                    it.copy(unassignedShifts = ShiftRequestDtoManagerList())
                } else it
            }
            // Filtering by role hides unavailabilities and leave requests
            .map {
                // This step runs after the employee step, so a query with both an employee and a
                // role loses unassigned shifts, unavailabilities and leave requests. Leave-based
                // shifts are kept.
                if (roleId != null) {
                    it.copy(
                        unavailability = UnavailabilityRequestDtoManagerList(),
                        leaveRequests = LeaveRequestDtoManagerList()
                    )
                } else it
            }
        // The subject is looked up, and created if it is missing, when this method is called, not
        // when the returned Single is subscribed.
        val rosterSync = getRosterForManagerNetworkSync(
            businessId = businessId,
            date = date,
            locationId = locationId,
            employeeId = employeeId,
            includeCosts = includeCosts,
            includeSubLocations = includeSubLocations,
            roleId = roleId
        )
        // The roster Single is passed through reportSyncStatus together with the subject for this
        // exact query.
        return rosterMap.reportSyncStatus(rosterSync)
    }

    /**
     * This method is public, so a caller that passes the same parameters as getRosterForManager
     * gets the same subject and can watch that query's sync state.
     */
    override fun getRosterForManagerNetworkSync(
        businessId: Long,
        date: Date,
        locationId: Long?,
        employeeId: Long?,
        includeCosts: Boolean,
        includeSubLocations: Boolean,
        roleId: String?
    ): BehaviorSubject<Boolean> {
        // The same key builder is used here as for the roster query, which keeps the two lookups
        // aligned.
        val syncKey = getNetworkSyncName(businessId, date, locationId, employeeId, includeCosts, includeSubLocations, roleId)
        // One sync publisher per query, created on first use
        return mapKeyPublisherNetworkSync.getOrPut(syncKey) { BehaviorSubject.createDefault(false) }
    }

    /**
     * Converts the non-leave-based entries into leave requests. An empty input gives an empty
     * list.
     */
    private fun filterLeaves(list: List<RosterLeaveShiftDto>): List<LeaveRequestManagerDto> {
        return list.mapNotNull {
            if (!it.isLeaveBasedRosterShift) {
                LeaveRequestManagerDto(
                    id = it.id,
                    fromDate = it.fromDate,
                    toDate = it.toDate,
                    categoryId = it.categoryId,
                    categoryName = it.categoryName,
                    totalUnits = it.totalUnits,
                    totalUnitType = it.totalUnitType,
                    hoursPerDay = it.hoursPerDay,
                    status = it.status,
                    notes = it.notes,
                    isApproved = it.isApproved,
                    isPending = it.isPending,
                    isRejected = it.isRejected,
                    isDeclined = it.isDeclined,
                    isCancelled = it.isCancelled,
                    inProgress = it.inProgress,
                    canModify = it.canModify,
                    canCancel = it.canCancel,
                    canApprove = it.canApprove,
                    attachment = it.attachment,
                    terminationDate = it.terminationDate,
                    exceedsBalance = it.exceedsBalance,
                    employeeId = it.employeeId ?: 0L,
                    employeeName = it.employeeName ?: "Unknown"
                )
            } else null
        }
    }

    /**
     * Keeps only leave-based roster shifts, the complement of filterLeaves. Every result is marked
     * isLeave = true. Unlike filterLeaves, employeeId and employeeName pass through with no
     * defaults.
     */
    private fun filterShifts(list: List<RosterLeaveShiftDto>): List<ShiftRequestManagerDto> {
        return list.mapNotNull {
            if (it.isLeaveBasedRosterShift) {
                // Shift timing comes from startTime and endTime, not from the fromDate and toDate
                // values that filterLeaves uses.
                ShiftRequestManagerDto(
                    id = it.id,
                    startTime = it.startTime,
                    endTime = it.endTime,
                    notes = it.notes,
                    locationId = it.locationId,
                    locationName = it.locationName,
                    published = it.published,
                    accepted = it.accepted,
                    breaks = it.breaks,
                    workTypeId = it.workTypeId,
                    classificationId = it.classificationId,
                    classificationName = it.classificationName,
                    workTypeName = it.workTypeName,
                    cost = it.cost,
                    costFormatted = it.costFormatted,
                    qualifications = it.qualifications,
                    pendingSwap = it.pendingSwap,
                    isBiddable = it.isBiddable,
                    role = it.role,
                    warnings = it.warnings,
                    employeeId = it.employeeId,
                    employeeName = it.employeeName,
                    employeePhoneNumber = it.employeePhoneNumber,
                    isLeave = true
                )
            } else null
        }
    }
}
