/*
 * Gson maps a shift note under capitalised JSON keys; only the text is required, while type,
 * visibility and the admin flag default to Shift, Visible and false.
 */
package com.torrinix.service.clockin

import com.google.gson.annotations.SerializedName

data class ShiftNoteDto(
    @SerializedName("Note") val note: String,
    @SerializedName("Type") val type: String = "Shift",
    @SerializedName("Visibility") val visibility: String = "Visible",
    @SerializedName("isAdminInitiated") val isAdminInitiated: Boolean = false,
)
