/*
 * Gson-mapped expense category; the tax rate and external tax code are kept as strings.
 */
package com.torrinix.service.expense

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ExpenseCategoryDto(
    @SerializedName("id")
    var id: Long = 0,

    @SerializedName("externalTaxCodeId")
    var externalTaxCodeId: String? = null,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("taxRate")
    var taxRate: String? = null

): Serializable
