/*
 * Describes one leave category by id, name and unit type; it is Serializable, and unitType
 * defaults to Hours.
 */
package com.torrinix.service.leave.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LeaveCategoryDto(@SerializedName("id") val id: Long = 0,
                            @SerializedName("name") val name: String = "",
                            @SerializedName("unitType") val unitType: String = "Hours") : Serializable
