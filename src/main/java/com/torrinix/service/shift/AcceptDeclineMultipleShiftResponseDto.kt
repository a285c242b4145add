/*
 * Gson-mapped reply to accepting or declining several shifts, carrying the returned shifts plus
 * pending, proposed-swap and biddable counts.
 */
package com.torrinix.service.shift

import com.google.gson.annotations.SerializedName

/**
 * When built through defaults, the shifts list is empty and every count is zero.
 */
data class AcceptDeclineMultipleShiftResponseDto (
        @SerializedName("shifts")
        val shifts: List<ShiftDto> = ArrayList(),
        @SerializedName("pendingShiftCount")
        val pendingShiftCount: Int = 0,
        @SerializedName("proposedSwapCount")
        val proposedSwapCount: Int = 0,
        @SerializedName("biddableShiftCount")
        val biddableShiftCount: Int = 0
)
