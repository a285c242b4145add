/*
 * Describes a clock-on shift by id and kiosk id, with optional end times and breaks, as a
 * LoadResult carrying receipt time and error.
 */
package com.torrinix.service.shift

import app.network.api.LoadResult
import com.google.gson.annotations.SerializedName

/**
 * Only id and kioskId lack defaults, so Kotlin callers must pass both.
 */
data class ClockOnShiftDto(

    @SerializedName("id")
    val id: Long,

    @SerializedName("kioskId")
    val kioskId: Long,

    @SerializedName("endTimeLocal")
    val endTimeLocal: String? = null,

    @SerializedName("endTimeUtc")
    val endTimeUtc: String? = null,

    @SerializedName("breaks")
    val breaks: List<ClockOnShiftBreakDto>? = null,

    override var timeMsReceived: Long = 0L,
    override var error: Throwable? = null

) : LoadResult()
