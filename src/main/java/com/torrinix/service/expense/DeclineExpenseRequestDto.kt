/*
 * Request body carrying a manager's written reason for declining.
 */
package com.torrinix.service.expense

import com.google.gson.annotations.SerializedName

data class DeclineExpenseRequestDto(

    @SerializedName("reason")
    val reason:String
)
