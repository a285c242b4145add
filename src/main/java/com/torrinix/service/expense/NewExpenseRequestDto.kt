/*
 * Bundles an employee id, description, line items and attachments for Gson to write as JSON.
 */
package com.torrinix.service.expense

import com.google.gson.annotations.SerializedName

/**
 * expenseId is written under the JSON key id.
 */
data class NewExpenseRequestDto(
    @SerializedName("employeeId")
    val employeeId: Long = 0,
    @SerializedName("id")
    val expenseId: Long? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("lineItems")
    val lineItems: List<LineItemDto>? = null,
    @SerializedName("attachments")
    val attachments: List<AttachmentRequestDto>? = null
)
