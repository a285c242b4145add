/*
 * Bundles the filters, grouping and paging choices for a timesheet request query into one
 * Serializable value. String constants in the companion give the allowed status and grouping
 * values.
 */
package com.torrinix.service.timesheet

import com.torrinix.service.leave.model.ManagedEmployeeDto
import java.io.Serializable

/**
 * Only date has no default. Omitted arguments mean all statuses, grouped by date, first page, 100
 * items per page.
 */
data class TimesheetRequestParameters(
    @param:TimesheetRequestStatus val status: String = STATUS_ALL,
    val date: DateSearchFilter,
    val location: LocationDto? = null,
    val employee: ManagedEmployeeDto? = null,
    val includeCosts: Boolean = false,
    @param:TimesheetRequestGroupedBy val groupBy: String = GROUP_BY_DATE,
    val groupId: Long? = null,
    val currentPage: Int = 1,
    val pageSize: Int = 100
) : Serializable {

    companion object {

        /**
         * status takes one of these five strings. The annotation is kept only in source, so it
         * does no check at run time.
         */
        const val STATUS_ALL = "all"
        const val STATUS_PROCESSED = "processed"
        const val STATUS_APPROVED = "approved"
        const val STATUS_REJECTED = "rejected"
        const val STATUS_SUBMITTED = "submitted"

        /**
         * These are the case-sensitive values for groupBy. The pay-schedule constant's name
         * differs from its string, "PaySchedule".
         */
        const val GROUP_BY_DATE = "Date"
        const val GROUP_BY_EMPLOYEE = "Employee"
        const val GROUP_BY_WORK_TYPE = "WorkType"
        const val GROUP_BY_LOCATION = "Location"
        const val GROUP_BY_DEFAULT_LOCATION = "DefaultLocation"
        const val GROUP_BY_PAY_SCHEDULED = "PaySchedule"

        @Retention(AnnotationRetention.SOURCE)
        annotation class TimesheetRequestStatus

        @Retention(AnnotationRetention.SOURCE)
        annotation class TimesheetRequestGroupedBy
    }
}
