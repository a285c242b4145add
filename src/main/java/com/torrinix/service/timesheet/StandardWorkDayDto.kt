/*
 * Carries one day of a standard work pattern as read by Gson from JSON keys named like the fields.
 * Every parameter has a default, so Kotlin also emits a no-argument constructor, and a key missing
 * from the JSON leaves zero or null.
 */
package com.torrinix.service.timesheet

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class StandardWorkDayDto(
    @SerializedName("id")
    val id: Long = 0,
    @SerializedName("week")
    val week: Int = 0,
    @SerializedName("dayOfWeek")
    val dayOfWeek: Int = 0,
    @SerializedName("dayName")
    val dayName: String? = null,
    @SerializedName("startTime")
    val startTime: String? = null,
    @SerializedName("endTime")
    val endTime: String? = null,
    @SerializedName("breakStartTime")
    val breakStartTime: String? = null,
    @SerializedName("breakEndTime")
    val breakEndTime: String? = null,
    @SerializedName("hours")
    val hours: Float = 0f,
    @SerializedName("locationId")
    val locationId: Long? = null,
    @SerializedName("workTypeId")
    val workTypeId: Long? = null
) : Serializable
