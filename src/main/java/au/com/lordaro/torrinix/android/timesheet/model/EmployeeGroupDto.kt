/*
 * Holds one employee group's numeric id and name as a Serializable value.
 */
package au.com.lordaro.torrinix.android.timesheet.model

import java.io.Serializable

data class EmployeeGroupDto(
    val id: Long = 0,
    val name: String = ""
) : Serializable
