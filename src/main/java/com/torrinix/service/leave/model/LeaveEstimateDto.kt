/*
 * Holds a leave estimate: the balance, the approved leave, the available balance and the leave
 * required, each nullable and defaulting to null.
 */
package com.torrinix.service.leave.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The units field defaults to Hours but can still be set to null.
 */
data class LeaveEstimateDto(@SerializedName("leaveBalance") val leaveBalance: Float? = null,
                            @SerializedName("approvedLeave") val approvedLeave: Float? = null,
                            @SerializedName("availableBalance") val availableBalance: Float? = null,
                            @SerializedName("leaveRequired") val leaveRequired: LeaveRequiredDto? = null,
                            @SerializedName("units") val units: String? = "Hours") : Serializable
