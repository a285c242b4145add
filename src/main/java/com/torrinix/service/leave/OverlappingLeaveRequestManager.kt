/*
 * Wraps overlapping manager-view leave requests in a list that defaults to empty.
 */
package com.torrinix.service.leave

import java.io.Serializable

data class OverlappingLeaveRequestManager(
    val leave: List<LeaveRequestManagerDto> = emptyList(),
) : Serializable
