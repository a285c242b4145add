/*
 * Holds one unavailability entry as exchanged with the server. @SerializedName fixes the Gson
 * keys, so renaming a Kotlin property leaves the JSON keys unchanged.
 */
package com.torrinix.service.unavailability

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor, and absent JSON
 * keys keep these defaults.
 */
data class UnavailabilityDto(@SerializedName("id") val id: Long = 0,
                             @SerializedName("fromDate") val fromDate:String? = null,
                             @SerializedName("toDate") val toDate:String? = null,
                             @SerializedName("endDate") val endDate:String? = null,
                             @SerializedName("reason") val reason:String? = null,
                             @SerializedName("recurring") val recurring:Boolean = false,
                             @SerializedName("recurringDay") val recurringDay:String? = null,
                             @SerializedName("isAllDay") val isAllDay:Boolean = false) : Serializable
