/*
 * Holds the search criteria for a manager's leave list: a status string, a date filter, an
 * optional category, location and employee, and a grouping string. The defaults select every
 * status and every date, with no other filter and grouping by employee. Status and groupBy are
 * plain strings meant to match the companion constants.
 */
package com.torrinix.service.leave.model

import com.torrinix.service.timesheet.LocationDto
import java.io.Serializable

data class LeaveManagerSearchFilter(
        val status: String = LEAVE_REQUEST_STATUS_ALL,
        val date: DateSearchFilter = DateSearchFilter("all"),
        val leaveCategory: LeaveCategoryDto? = null,
        val leaveLocation: LocationDto? = null,
        val employee: ManagedEmployeeDto? = null,
        val groupBy: String = GROUP_BY_EMPLOYEE_NAME
) : Serializable {

    companion object {
        const val LEAVE_REQUEST_STATUS_ALL = "all"
        const val LEAVE_REQUEST_STATUS_PENDING = "pending"
        const val LEAVE_REQUEST_STATUS_APPROVED = "approved"
        const val LEAVE_REQUEST_STATUS_DECLINED = "declined"

        const val GROUP_BY_EMPLOYEE_NAME = "Employee"
        const val GROUP_BY_LEAVE_CATEGORY = "Leave category"

        /**
         * These markers are kept only in source and dropped at compile time, so nothing checks a
         * string's value against the constants at runtime.
         */
        @Retention(AnnotationRetention.SOURCE)
        annotation class LeaveRequestStatus

        @Retention(AnnotationRetention.SOURCE)
        annotation class LeaveRequestGroupedBy
    }
}
