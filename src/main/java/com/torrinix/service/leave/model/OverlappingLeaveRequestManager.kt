/*
 * Wraps a serializable list of overlapping leave requests, empty by default.
 */
package com.torrinix.service.leave.model

import java.io.Serializable

data class OverlappingLeaveRequestManager(
    val leave: List<LeaveRequestManagerDto> = listOf()
) : Serializable
