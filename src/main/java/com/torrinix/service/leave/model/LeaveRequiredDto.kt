/*
 * Holds the number of units a leave takes, which may be null, and its text detail lines, read from
 * JSON.
 */
package com.torrinix.service.leave.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class LeaveRequiredDto(
    @SerializedName("units")
    val units: Float? = null,

    @SerializedName("details")
    val details: List<String> = emptyList(),
) : Serializable
