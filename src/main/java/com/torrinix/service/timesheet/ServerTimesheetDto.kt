package com.torrinix.service.timesheet

import com.torrinix.service.attachment.AttachmentDto

/**
 * Every property has a default, so the class has a no-arg constructor and keys missing from the
 * JSON keep these values.
 */
open class ServerTimesheetDto {
    var id: Long = -1
    var canDelete = false
    var canEdit = false
    var employeeName: String? = null
    var employeeId: Long = 0
    var locationId: Long = 0
    var workTypeId: Long = 0
    var classificationId: Long = 0
    var classificationName: String? = null
    var workTypeName: String? = null
    var locationName: String? = null
    var unitType: String? = null
    var isUnitBasedWorkType = false

    /**
     * The PayRun Id where all the Timesheet Payment Details are linked to which further
     * defines the start and end dates of the pay run the timesheet related to
     */
    var payRunId: Long = 0

    var attachment: AttachmentDto? = null

    /**
     * The start date of the timesheet
     * <br></br>
     * startDate -> will change if attendance adjustment is enabled and the timesheet is
     * adjusted. end date will not change because Timesheet can't be adjusted for span of Days
     */
    var start: String? = null

    /**
     * The end date of the timesheet
     */
    var end: String? = null

    /**
     * In case if attendance adjustment is enabled, this is the start date that employee
     * submitted which may differ from the one assigned to him
     */
    var submittedStart: String? = null

    /**
     * In case if attendance adjustment is enabled, this is the end date that employee
     * submitted which may differ from the one assigned to him
     */
    var submittedEnd: String? = null
    var units = 0f
    var status: String? = null
    var statusId = 0
    var paySlipUrl: String? = null
    /**
     * Starts as an empty list, so callers can iterate without a null check when the server sends
     * no breaks key.
     */
    var breaks: ArrayList<TimesheetBreakDto> = ArrayList()

    /**
     * The Employee Comments included while submitting the timesheets
     */
    var comments: String? = null

    /**
     * The external reference ID for the Timesheet Record
     */
    var externalReferenceId: String? = null

    /**
     * In case if the Timesheet was created using an external service like point of sale, this will have
     * the source details
     */
    var source: String? = null
    var payCategoryId: Long = 0
    /**
     * Nullable, unlike the other ids, so a missing leave request reads as null rather than 0.
     */
    var leaveRequestId: Long? = null

    /**
     * The timesheets entries that belong the payments of the approved pay runs are flagged
     * as isLocked -> true
     */
    var isLocked = false

    /**
     * If the Timesheet is created through LMS only, discard will be set to true
     */
    var discard = false

    /**
     * @return total time excluding break
     */
    var workDurationInMinutes: Long = 0

    /**
     * @return total time of break in minutes
     */
    var breaksDurationInMinutes: Long = 0

    /**
     * @return total value given start and end datetime
     */
    var totalDurationInMinutes: Long = 0

    /**
     * List of shift conditions that the employee was assigned for the particular timesheet
     */
    var shiftConditionIds: List<Long> = ArrayList()

    /**
     * Compares every property. When a field is added, it must be added here and in hashCode, so
     * that equal objects always hash alike.
     */
    override fun equals(other: Any?) : Boolean {
        if (this === other) return true
        if (other !is ServerTimesheetDto) return false
        if (id != other.id) return false
        if (canDelete != other.canDelete) return false
        if (canEdit != other.canEdit) return false
        if (employeeName != other.employeeName) return false
        if (employeeId != other.employeeId) return false
        if (locationId != other.locationId) return false
        if (workTypeId != other.workTypeId) return false
        if (classificationId != other.classificationId) return false
        if (classificationName != other.classificationName) return false
        if (workTypeName != other.workTypeName) return false
        if (locationName != other.locationName) return false
        if (unitType != other.unitType) return false
        if (isUnitBasedWorkType != other.isUnitBasedWorkType) return false
        if (payRunId != other.payRunId) return false
        if (start != other.start) return false
        if (end != other.end) return false
        if (submittedStart != other.submittedStart) return false
        if (submittedEnd != other.submittedEnd) return false
        // Exact float comparison, so 7.5 and 7.4999995 units make two timesheets unequal.
        if (units != other.units) return false
        if (statusId != other.statusId) return false
        if (status != other.status) return false
        if (paySlipUrl != other.paySlipUrl) return false
        // Compares elements in order using each TimesheetBreakDto's own equals, so the same breaks
        // in another order are unequal.
        if (breaks != other.breaks) return false
        if (comments != other.comments) return false
        if (externalReferenceId != other.externalReferenceId) return false
        if (source != other.source) return false
        if (payCategoryId != other.payCategoryId) return false
        if (leaveRequestId != other.leaveRequestId) return false
        if (isLocked != other.isLocked) return false
        if (discard != other.discard) return false
        if (workDurationInMinutes != other.workDurationInMinutes) return false
        if (breaksDurationInMinutes != other.breaksDurationInMinutes) return false
        if (totalDurationInMinutes != other.totalDurationInMinutes) return false
        // Order matters here too: ids [1, 2] and [2, 1] make two timesheets unequal.
        if (shiftConditionIds != other.shiftConditionIds) return false
        // Checked last here but hashed after payRunId. Only the set of fields must match hashCode,
        // not their order.
        if (attachment != other.attachment) return false

        return true
    }

    /**
     * All properties are var, so an instance changed after being put in a HashSet or used as a map
     * key will no longer be found.
     */
    override fun hashCode() : Int {
        // Standard 31-based fold. Int overflow just wraps, which does no harm to a hash.
        var result = id.hashCode()
        result = 31 * result + canDelete.hashCode()
        result = 31 * result + canEdit.hashCode()
        // A null property adds 0 to the hash.
        result = 31 * result + (employeeName?.hashCode() ?: 0)
        result = 31 * result + employeeId.hashCode()
        result = 31 * result + locationId.hashCode()
        result = 31 * result + workTypeId.hashCode()
        result = 31 * result + classificationId.hashCode()
        result = 31 * result + (classificationName?.hashCode() ?: 0)
        result = 31 * result + (workTypeName?.hashCode() ?: 0)
        result = 31 * result + (locationName?.hashCode() ?: 0)
        result = 31 * result + (unitType?.hashCode() ?: 0)
        result = 31 * result + isUnitBasedWorkType.hashCode()
        result = 31 * result + payRunId.hashCode()
        result = 31 * result + (attachment?.hashCode() ?: 0)
        result = 31 * result + (start?.hashCode() ?: 0)
        result = 31 * result + (end?.hashCode() ?: 0)
        result = 31 * result + (submittedStart?.hashCode() ?: 0)
        result = 31 * result + (submittedEnd?.hashCode() ?: 0)
        result = 31 * result + units.hashCode()
        // statusId is already an Int, so it is added directly.
        result = 31 * result + statusId
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (paySlipUrl?.hashCode() ?: 0)
        result = 31 * result + breaks.hashCode()
        result = 31 * result + (comments?.hashCode() ?: 0)
        result = 31 * result + (externalReferenceId?.hashCode() ?: 0)
        result = 31 * result + (source?.hashCode() ?: 0)
        result = 31 * result + payCategoryId.hashCode()
        result = 31 * result + (leaveRequestId?.hashCode() ?: 0)
        result = 31 * result + isLocked.hashCode()
        result = 31 * result + discard.hashCode()
        result = 31 * result + workDurationInMinutes.hashCode()
        result = 31 * result + breaksDurationInMinutes.hashCode()
        result = 31 * result + totalDurationInMinutes.hashCode()
        result = 31 * result + shiftConditionIds.hashCode()
        return result
    }
}
