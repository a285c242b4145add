/*
 * Gson payload that sets a read flag, true unless given, on the listed note ids.
 */
package com.torrinix.service.clockin

import com.google.gson.annotations.SerializedName

data class ShiftNoteStateDto(
    @SerializedName("read") val read: Boolean = true,
    @SerializedName("noteIds") val noteIdList: List<Long>,
)
