/*
 * Leave estimate figures, all nullable and null by default, so missing values differ from zero.
 */
package com.torrinix.service.leave

import java.io.Serializable

data class LeaveEstimateDto(
    val leaveBalance: Float? = null,
    val approvedLeave: Float? = null,
    val availableBalance: Float? = null,
    val leaveRequired: LeaveRequiredDto? = null
) : Serializable
