/*
 * Holds one clock-in submission for Gson JSON: optional image, ids, UTC time and coordinates as
 * strings, plus an admin flag, note, UTC offset and shift condition ids.
 */
package com.torrinix.service.clockin

import com.google.gson.annotations.SerializedName

/**
 * The keys IsAdminInitiated and UtcOffset are capitalised unlike the rest, and the last four
 * properties have no defaults, so every constructor call must pass them.
 */
data class ClockInDto constructor(
    @SerializedName("image")
    val base64Image: String? = null,
    @SerializedName("locationId")
    val locationId: Long? = null,
    @SerializedName("recordedTimeUtc")
    val recordedTimeUtc: String? = null,
    @SerializedName("workTypeId")
    val workTypeId: Long? = null,
    @SerializedName("classificationId")
    val classificationId: Long? = null,
    @SerializedName("latitude")
    val latitude: String? = null,
    @SerializedName("longitude")
    val longitude: String? = null,
    @SerializedName("IsAdminInitiated")
    val isAdminInitiated: Boolean,
    @SerializedName("note")
    val note: String?,
    @SerializedName("UtcOffset")
    val utcOffset: String,
    @SerializedName("shiftConditionIds")
    val shiftConditionIds: List<Long?>?,

    )
