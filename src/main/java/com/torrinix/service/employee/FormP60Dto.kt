/*
 * Gson model of one P60 form, defaulting to an empty period and id zero.
 */
package com.torrinix.service.employee

import com.google.gson.annotations.SerializedName

data class FormP60Dto constructor(
        @SerializedName("period")
        val period: String = "",
        @SerializedName("id")
        val id: Long = 0
)
