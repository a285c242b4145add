/*
 * Serializable employee group id and name, defaulting to 0 and empty.
 */
package com.torrinix.service.timesheet

import java.io.Serializable

data class EmployeeGroupDto(
        val id: Long = 0L,
        val name: String = ""
) : Serializable
