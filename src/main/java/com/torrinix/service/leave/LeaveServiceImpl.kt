package com.torrinix.service.leave

import app.network.api.TorrinixApi
import app.network.api.wrapApiCall
import app.date.DateUtils
import app.datetime.DatePattern
import app.datetime.prettyPrint
import app.date.reportSyncStatus
import app.date.toServerDateOnlyString
import com.torrinix.service.leave.model.CreateEditLeaveRequest
import com.torrinix.service.leave.model.DeclineLeaveRequestDto
import com.torrinix.service.leave.model.LeaveCategoryList
import com.torrinix.service.leave.model.LeaveEstimateDto
import com.torrinix.service.leave.model.LeaveManagerLocationList
import com.torrinix.service.leave.model.LeaveManagerSearchFilter
import com.torrinix.service.leave.model.LeaveRequestDtoManagerList
import com.torrinix.service.leave.model.LeaveRequestList
import com.torrinix.service.leave.model.LeaveRequestManagerDto
import com.torrinix.service.leave.model.ListPublicHoliday
import com.torrinix.service.leave.model.ManagedEmployeeList
import com.torrinix.service.leave.model.OverlappingLeaveRequestManager
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import com.torrinix.service.leave.model.LeaveApplicationRequestDto
import com.torrinix.service.leave.model.LeaveRequestDto
import app.date.FileEncoder
import java.io.File

/**
 * Throws if fromDate or toDate is null, because both are asserted with !!.
 */
internal fun CreateEditLeaveRequest.toLeaveRequest(): LeaveApplicationRequestDto {
    // If there is a newAttachmentFileName, encode the file to base 64, and get the file name.
    val encodedBase64File = newAttachmentFileName?.let {
        // An encoding failure is passed on to the caller instead of sending the request without the file.
        FileEncoder.encodeFileToBase64(newAttachmentFileName)
    }
    // Keeps only the last path segment, e.g. /a/b/note.pdf gives note.pdf.
    val encodedBase64FileName = newAttachmentFileName?.let {
        File(newAttachmentFileName).name
    }
    return LeaveApplicationRequestDto(
            leaveCategoryId = categoryId,
            fromDate = fromDate!!,
            toDate = toDate!!,
            units = leaveOverriden,
            notes = notes,
            attachment = encodedBase64File,
            attachmentId = attachment?.id?.toString(),
            filename = encodedBase64FileName
    )
}

// Returns a copy with a "rejected" status reported as "declined".
private fun LeaveRequestDto.fixStatus(): LeaveRequestDto =
    if (status.equals("rejected", ignoreCase = true)) copy(status = "declined") else this

/**
 * Public counterpart of the private LeaveRequestDto version. The match ignores case, so "REJECTED"
 * also becomes "declined".
 */
fun LeaveRequestManagerDto.fixStatus(): LeaveRequestManagerDto =
        if (status.equals("rejected", ignoreCase = true)) copy(status = "declined") else this

class LeaveServiceImpl(
    private val mTorriNixAPI: TorrinixApi,
    private val leaveRequestSync: BehaviorSubject<Boolean>,
    private val mapKeyPublisherNetworkSync: HashMap<String, BehaviorSubject<Boolean>>
) : LeaveService {

    // One sync publisher per business and filter, created on first use
    private fun getLeaveRequestLoader(businessId: Long, filter: LeaveManagerSearchFilter?): BehaviorSubject<Boolean> {
        val key = "leave $businessId - $filter"
        mapKeyPublisherNetworkSync[key].let {
            if (it == null) {
                val subject = BehaviorSubject.createDefault(false)
                mapKeyPublisherNetworkSync[key] = subject
                return subject
            }
            return it
        }
    }

    override fun applyForLeave(employeeId: Long, leave: CreateEditLeaveRequest): Completable {
        val leaveRequest = Single.defer { Single.just(leave.toLeaveRequest()) }
        return leaveRequest
            .flatMap { mTorriNixAPI.applyForLeave(employeeId, it).toSingleDefault(true) }
            .toCompletable()
    }

    override fun cancelLeave(employeeId: Long, leaveRequestId: Long): Completable {
        return mTorriNixAPI.cancelLeave(employeeId, leaveRequestId)
    }

    override fun editLeave(employeeId: Long, leave: CreateEditLeaveRequest): Completable {
        val leaveRequest = Single.defer { Single.just(leave.toLeaveRequest()) }
        return leaveRequest
            .flatMap { mTorriNixAPI.updateLeaveRequest(employeeId, leave.id, it).toSingleDefault(true) }
            .toCompletable()
    }

    override fun getLeaveEstimate(employeeId: Long, dateFrom: Date, dateTo: Date, categoryId: Long): Single<LeaveEstimateDto> =
        mTorriNixAPI.getLeaveEstimate(employeeId, dateFrom.toServerDateOnlyString, dateTo.toServerDateOnlyString, categoryId)

    override fun getLeaveCategoryList(employeeId: Long): Single<LeaveCategoryList> =
        mTorriNixAPI.getLeaveCategories(employeeId)
            .map { LeaveCategoryList(it) }
            .wrapApiCall()

    override fun getLeaveRequestList(employeeId: Long): Single<LeaveRequestList> =
        mTorriNixAPI.getLeaveRequests(employeeId, false)
            .map { it.map { leaveRequest -> leaveRequest.fixStatus() } }
            .map { LeaveRequestList(it) }
            .wrapApiCall()
            .reportSyncStatus(leaveRequestSync)

    // MANAGER

    override fun getBusinessLocationList(businessId: Long): Single<LeaveManagerLocationList> =
        mTorriNixAPI.getManagerLeaveLocations(businessId)
            .map { LeaveManagerLocationList(it) }
            .wrapApiCall()

    override fun getBusinessCategoryList(businessId: Long): Single<LeaveCategoryList> =
        mTorriNixAPI.getManagerLeaveCategories(businessId)
            .map { LeaveCategoryList(it) }
            .wrapApiCall()

    override fun getLeaveManagerCategoryList(businessId: Long, employeeId: Long): Single<LeaveCategoryList> =
        mTorriNixAPI.getEmployeeLeaveCategories(businessId, employeeId)
            .map { LeaveCategoryList(it) }
            .wrapApiCall()

    override fun getBusinessEmployeeList(businessId: Long): Single<ManagedEmployeeList> =
        mTorriNixAPI.getManagedEmployees(businessId)
            .map { ManagedEmployeeList(it) }
            .wrapApiCall()

    override fun getPublicHolidays(employeeId: Long, fromDate: Date, toDate: Date): Single<ListPublicHoliday> {
        val calendarEnd = Calendar.getInstance()
        calendarEnd.time = toDate
        calendarEnd.add(Calendar.DAY_OF_YEAR, 1)
        val todayInDate = calendarEnd.time

        val fromDateStr = DateUtils.isoDateFormat.format(fromDate)
        val toDateStr = DateUtils.isoDateFormat.format(todayInDate)
        return mTorriNixAPI.getPublicHolidays(employeeId, fromDateStr, toDateStr)
            .map { ListPublicHoliday(it) }
            .wrapApiCall()
    }

    override fun getManagerLeaveEstimate(businessId: Long, employeeId: Long, dateFrom: Date, dateTo: Date, categoryId: Long): Single<LeaveEstimateDto> =
        mTorriNixAPI.getManagerLeaveEstimate(
            employeeId,
            businessId,
            dateFrom.toServerDateOnlyString,
            dateTo.toServerDateOnlyString,
            categoryId
        )

    override fun getLeaveRequestListManager(businessId: Long, filter: LeaveManagerSearchFilter?): Single<LeaveRequestDtoManagerList> =
        mTorriNixAPI.getManagerLeaveRequests(
            businessId,
            filter?.status?.let {
                when (it) {
                    "approved" -> "approved"
                    "pending" -> "pending"
                    "declined" -> "rejected"
                    else -> null
                }
            },
            filter?.date?.dateFrom?.prettyPrint(DatePattern.ISO_8601),
            filter?.date?.dateTo?.prettyPrint(DatePattern.ISO_8601),
            filter?.leaveCategory?.id?.toString(),
            filter?.employee?.id?.toString(),
            filter?.leaveLocation?.id?.toString()
        )
            .map { it.map { leaveRequest -> leaveRequest.fixStatus() } }
            .map { LeaveRequestDtoManagerList(it) }
            .wrapApiCall()
            .reportSyncStatus(getLeaveRequestLoader(businessId, filter))

    override fun getOverlappingLeave(businessId: Long, employeeId: Long, leaveRequestId: Long): Single<OverlappingLeaveRequestManager> =
        mTorriNixAPI.getOverlappingLeave(employeeId, businessId, leaveRequestId)
            .map { it.map { leaveRequestManagerDto -> leaveRequestManagerDto.fixStatus() } }
            .map { OverlappingLeaveRequestManager(it) }

    override fun managerApproveLeave(businessId: Long, employeeId: Long, leaveRequestId: Long): Single<LeaveRequestManagerDto> =
        mTorriNixAPI.managerApproveLeave(businessId, employeeId, leaveRequestId)
            .map { leaveRequestManagerDto -> leaveRequestManagerDto.fixStatus() }

    override fun managerEditLeave(businessId: Long, employeeId: Long, leave: CreateEditLeaveRequest): Single<LeaveRequestManagerDto> {
        val leaveRequest = Single.defer { Single.just(leave.toLeaveRequest()) }
        return leaveRequest.flatMap { mTorriNixAPI.updateManagerLeaveRequest(businessId, employeeId, leave.id, it) }
    }

    override fun managerDeclineLeave(businessId: Long, employeeId: Long, leaveRequestId: Long, withReason: String): Single<LeaveRequestManagerDto> =
        mTorriNixAPI.declineLeaveRequest(businessId, employeeId, leaveRequestId, DeclineLeaveRequestDto(withReason))
            .map { it.fixStatus() }

    override fun managerCancelsLeave(businessId: Long, employeeId: Long, leaveRequestId: Long): Completable =
        mTorriNixAPI.deleteLeaveRequest(businessId, employeeId, leaveRequestId)

    override fun watchLeaveSync(): Observable<Boolean> = leaveRequestSync

    override fun watchLeaveRequestSyncNetwork(businessId: Long, filter: LeaveManagerSearchFilter): Observable<Boolean> {
        return getLeaveRequestLoader(businessId, filter)
    }
}
