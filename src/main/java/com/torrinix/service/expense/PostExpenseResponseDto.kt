/*
 * Holds one id, read by Gson from the JSON key id.
 */
package com.torrinix.service.expense

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PostExpenseResponseDto(
    @SerializedName("id")
    var id: Long = 0
) : Serializable
