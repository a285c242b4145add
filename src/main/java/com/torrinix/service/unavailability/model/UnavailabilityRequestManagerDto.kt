package com.torrinix.service.unavailability.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * An object transferred between client and server.
 */
data class UnavailabilityRequestManagerDto(
    @SerializedName("id") var id: Long = 0,
    @SerializedName("fromDate") var fromDate: String? = null,
    @SerializedName("toDate") var toDate: String? = null,
    @SerializedName("endDate") var endDate: String? = null,
    @SerializedName("reason") var reason: String? = null,
    @SerializedName("recurring") var recurring: Boolean = false,
    @SerializedName("recurringDay") var recurringDay: String? = null,
    @SerializedName("isAllDay") var isAllDay: Boolean = false,
    @SerializedName("employeeId") val employeeId: Long = 0,
    @SerializedName("employeeName") val employeeName: String = "Unknown"
): Serializable
