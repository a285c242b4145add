/*
 * Gson request body naming a shift, its source and target employees, and an optional note.
 */
package com.torrinix.service.shift

import com.google.gson.annotations.SerializedName

data class ShiftSwapProposalDto(
        @SerializedName("rosterShiftId") val shiftId: Long,
        @SerializedName("fromEmployeeId") val fromEmployeeId: Long,
        @SerializedName("toEmployeeId") val toEmployeeId: Long,
        @SerializedName("note") val note: String?
)
