/*
 * Serializable employee contact read from JSON keys employeeName and employeePhoneNumber, both
 * nullable and defaulting to null.
 */
package com.torrinix.service.shift

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BiddableEmployeeDto(
        @SerializedName("employeeName")
        val name: String? = null,
        @SerializedName("employeePhoneNumber")
        val phoneNumber: String? = null
): Serializable
