/*
 * Holds one tax code with a required id, an optional name and a rate.
 */
package com.torrinix.service.timesheet

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TaxCodeDto (

    @SerializedName("id") var id: String,

    @SerializedName("name") var name: String? = null,

    @SerializedName("taxRate") var taxRate: Float = 0f

): Serializable
