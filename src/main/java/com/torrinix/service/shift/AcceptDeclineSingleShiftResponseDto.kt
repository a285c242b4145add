/*
 * Gson-mapped reply to accepting or declining one shift, with the same three counts as the
 * multi-shift reply.
 */
package com.torrinix.service.shift

import com.google.gson.annotations.SerializedName

/**
 * The shift field is nullable and defaults to null, so readers must handle a reply without one.
 */
data class AcceptDeclineSingleShiftResponseDto(
        @SerializedName("shift")
        val shift: ShiftDto? = null,
        @SerializedName("pendingShiftCount")
        val pendingShiftCount: Int = 0,
        @SerializedName("proposedSwapCount")
        val proposedSwapCount: Int = 0,
        @SerializedName("biddableShiftCount")
        val biddableShiftCount: Int = 0
)
