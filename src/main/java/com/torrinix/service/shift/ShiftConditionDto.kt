/*
 * Mutable id and name for a shift condition; defaults let it be built with no arguments.
 */
package com.torrinix.service.shift

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ShiftConditionDto(
    @SerializedName("id")
    var id: Long = 0,

    @SerializedName("name")
    var name: String = ""
) : Serializable
