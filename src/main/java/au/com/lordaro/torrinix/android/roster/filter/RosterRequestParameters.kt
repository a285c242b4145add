/*
 * Carries the roster filter that RosterManagerRepository turns into service arguments. Only date
 * is required; the other fields default to null or false.
 */
package au.com.lordaro.torrinix.android.roster.filter

import au.com.lordaro.torrinix.android.shift.model.Role
import com.torrinix.service.leave.model.ManagedEmployeeDto
import com.torrinix.service.timesheet.LocationDto
import java.io.Serializable
import java.util.Date

/**
 * As a data class, equality compares all six fields.
 */
data class RosterRequestParameters(
        val date: Date,
        val location: LocationDto? = null,
        val employee: ManagedEmployeeDto? = null,
        val includeCosts: Boolean = false,
        val includeSubLocations: Boolean = false,
        val role: Role? = null
) : Serializable
