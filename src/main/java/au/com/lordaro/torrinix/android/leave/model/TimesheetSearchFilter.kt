/*
 * Holds the criteria for a timesheet search as an immutable, serializable value. Status and
 * group-by are plain strings limited, at build time only, to the constants below. dateRange and
 * period have no defaults, so every filter must supply them, and changes are made with copy.
 */
package au.com.lordaro.torrinix.android.leave.model

import androidx.annotation.StringDef
import au.com.lordaro.torrinix.android.model.DateRange
import com.torrinix.service.leave.model.ManagedEmployeeDto
import com.torrinix.service.timesheet.EmployeeGroupDto
import com.torrinix.service.timesheet.LocationDto
import java.io.Serializable

/**
 * Both shift cost flags start false, and page starts at 1.
 */
data class TimesheetSearchFilter(val status: String = STATUS_ALL,
                                 val location: LocationDto? = null,
                                 val employee: ManagedEmployeeDto? = null,
                                 val employeeGroup: EmployeeGroupDto? = null,
                                 val groupBy: String = GROUP_BY_DATE,
                                 val canViewShiftCost: Boolean = false,
                                 val viewShiftCost: Boolean = false,
                                 val dateRange: DateRange,
                                 val period: Int,
                                 val page: Int = 1) : Serializable {
    /**
     * These lists are declared in the body, not the constructor, so they are left out of equals,
     * hashCode, toString and copy.
     */
    @Companion.Status
    val availableStatus = arrayListOf(STATUS_ALL, STATUS_SUBMITTED, STATUS_APPROVED, STATUS_DECLINED, STATUS_PROCESSED)
    @Companion.GroupedBy
    val availableGroupBy = arrayListOf(GROUP_BY_DATE, GROUP_BY_DEFAULT_LOCATION, GROUP_BY_EMPLOYEE_NAME, GROUP_BY_LOCATION, GROUP_BY_PAY_SCHEDULE, GROUP_BY_WORK_TYPE)

    companion object {
        const val STATUS_ALL = "all"
        const val STATUS_SUBMITTED = "submitted"
        const val STATUS_APPROVED = "approved"
        // The declined status carries the string rejected, so comparisons must use the constant
        // rather than the word declined.
        const val STATUS_DECLINED = "rejected"
        const val STATUS_PROCESSED = "processed"

        const val GROUP_BY_DATE = "Date"
        const val GROUP_BY_DEFAULT_LOCATION = "Default location"
        const val GROUP_BY_EMPLOYEE_NAME = "Employee"
        const val GROUP_BY_LOCATION = "Location"
        const val GROUP_BY_PAY_SCHEDULE = "Pay schedule"
        const val GROUP_BY_WORK_TYPE = "Work type"

        // SOURCE retention limits these checks to lint; any string is still accepted at runtime.
        @Retention(AnnotationRetention.SOURCE)
        @StringDef(STATUS_ALL, STATUS_SUBMITTED, STATUS_APPROVED, STATUS_DECLINED, STATUS_PROCESSED)
        annotation class Status
        @Retention(AnnotationRetention.SOURCE)
        @StringDef(GROUP_BY_DATE, GROUP_BY_DEFAULT_LOCATION, GROUP_BY_EMPLOYEE_NAME, GROUP_BY_LOCATION, GROUP_BY_PAY_SCHEDULE, GROUP_BY_WORK_TYPE)
        annotation class GroupedBy
    }
}
