/*
 * Request body that points to an existing attachment by id.
 */
package com.torrinix.service.expense

import com.google.gson.annotations.SerializedName

data class AttachmentRequestDto(

    @SerializedName("id")
    val id: Long
)
