package au.com.lordaro.torrinix.android.unavailabilityform.di

import com.torrinix.service.employee.EmployeeDto
import java.util.Date

/**
 * What UnavailabilityActivity reads from its extras: the record to edit (0 adds one), whether a
 * manager sets it for one of [employees], and the day a new one starts on.
 */
data class UnavailabilityArgs(
    val id: Long,
    val isManager: Boolean,
    val employees: List<EmployeeDto>,
    val defaultDate: Date?
)
