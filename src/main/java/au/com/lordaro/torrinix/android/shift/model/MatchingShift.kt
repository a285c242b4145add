/*
 * Pairs an optional shift with a business-level rounding flag; with all defaults, fields omitted
 * from JSON stay null or false.
 */
package au.com.lordaro.torrinix.android.shift.model

import com.google.gson.annotations.SerializedName
import com.torrinix.service.shift.ShiftDto

data class MatchingShift(

    @SerializedName("shift")
    val shift: ShiftDto? = null,

    @SerializedName("canBeRoundedAtBusinessLevel")
    val canBeRoundedAtBusinessLevel: Boolean = false
)
