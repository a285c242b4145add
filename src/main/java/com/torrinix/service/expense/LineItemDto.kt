/*
 * Holds one expense line item, mapped to and from JSON by Gson through the SerializedName keys.
 */
package com.torrinix.service.expense

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Each property is a mutable var with a default, so ids, taxRate and amount start at zero and text
 * fields, including dateIncurred, start at null.
 */
data class LineItemDto(
    @SerializedName("id")
    var id: Long = 0,
    @SerializedName("expenseCategoryName")
    var expenseCategoryName: String? = null,
    @SerializedName("expenseCategoryId")
    var expenseCategoryId: Long = 0,
    @SerializedName("locationName")
    var locationName: String? = null,
    @SerializedName("locationId")
    var locationId: Long = 0,
    @SerializedName("notes")
    var notes: String? = null,
    @SerializedName("taxCode")
    var taxCode: String? = null,
    @SerializedName("taxCodeDisplayName")
    var taxCodeDisplayName: String? = null,
    @SerializedName("taxRate")
    var taxRate: Float = 0.0f,
    @SerializedName("amount")
    var amount: Double = 0.0,
    @SerializedName("dateIncurred")
    var dateIncurred: String? = null
) : Serializable
