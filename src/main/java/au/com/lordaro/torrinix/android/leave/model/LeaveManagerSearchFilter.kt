/*
 * Holds the criteria for a leave request search: status, date, category, location, employee and
 * grouping. Every field has a default, so a no-argument instance means all statuses, no category,
 * location or employee, grouped by employee name. Being a data class, copy() changes one criterion
 * and keeps the rest.
 */
package au.com.lordaro.torrinix.android.leave.model

import android.support.annotation.StringDef
import com.torrinix.service.leave.LeaveCategoryDto
import com.torrinix.service.leave.ManagedEmployeeDto
import com.torrinix.service.timesheet.LocationDto
import java.io.Serializable

data class LeaveManagerSearchFilter(
    val status: String = LEAVE_REQUEST_STATUS_ALL,
    val date: DateSearchFilter = DateSearchFilter(LEAVE_REQUEST_STATUS_ALL),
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
         * Status and grouping are plain Strings. These annotations list the allowed constants for
         * lint checks, and with SOURCE retention they are not kept in compiled code.
         */
        @StringDef(value = [
            LEAVE_REQUEST_STATUS_ALL,
            LEAVE_REQUEST_STATUS_PENDING,
            LEAVE_REQUEST_STATUS_APPROVED,
            LEAVE_REQUEST_STATUS_DECLINED
        ])
        @Retention(AnnotationRetention.SOURCE)
        annotation class LeaveRequestStatus

        @StringDef(value = [
            GROUP_BY_EMPLOYEE_NAME,
            GROUP_BY_LEAVE_CATEGORY
        ])
        @Retention(AnnotationRetention.SOURCE)
        annotation class LeaveRequestGroupedBy
    }
}
