/*
 * Sends a from and to date range as strings under UTC-named JSON keys.
 */
package au.com.lordaro.torrinix.android.shift.model

import com.google.gson.annotations.SerializedName

data class ShiftParamDto(
    @SerializedName("FromDateUtc")
    val fromDate: String,

    @SerializedName("ToDateUtc")
    val todate: String
)
