package au.com.lordaro.torrinix.android.roster.filter

import au.com.lordaro.torrinix.android.shift.model.Role
import com.torrinix.service.leave.model.ManagedEmployeeDto
import com.torrinix.service.timesheet.LocationDto
import java.io.Serializable
import java.util.Date

/**
 * Criteria used to search rosters.
 */
data class RosterSearchFilter(
    val location: LocationDto? = null,
    val employee: ManagedEmployeeDto? = null,
    val role: Role? = null,
    val canViewShiftCost: Boolean = false,
    val viewShiftCost: Boolean = false,
    val viewSubLocation: Boolean = true,
    val date: Date
) : Serializable
