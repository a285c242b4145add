/*
 * Pairs an employee id with a name, mapped by Gson and marked Serializable so it can be passed on
 * as a serialized value.
 */
package com.torrinix.service.employee

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class EmployeeDto(
    @SerializedName("id")
    val id: Long,

    @SerializedName("name")
    val name: String
) : Serializable
