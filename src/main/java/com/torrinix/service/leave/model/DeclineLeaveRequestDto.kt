package com.torrinix.service.leave.model

import com.google.gson.annotations.SerializedName

/**
 * Gson writes withReason under the JSON key "reason".
 */
class DeclineLeaveRequestDto(
        @SerializedName("reason")
        val withReason: String
)
