/*
 * Proposes moving a shift from one employee id to another, with an optional note.
 */
package au.com.lordaro.torrinix.android.shift.model

import com.google.gson.annotations.SerializedName

data class ShiftSwapProposal(
        @SerializedName("rosterShiftId")
        val shiftId: Long,

        @SerializedName("fromEmployeeId")
        val fromEmployeeId: Long,

        @SerializedName("toEmployeeId")
        val toEmployeeId: Long,

        @SerializedName("note")
        val note: String?
)
