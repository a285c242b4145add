/*
 * A break with an id and optional start and end strings.
 */
package com.torrinix.service.timesheet

import java.io.Serializable

data class TimesheetBreakDto(
    val id: Long = 0,
    val start: String? = null,
    val end: String? = null
) : Serializable
