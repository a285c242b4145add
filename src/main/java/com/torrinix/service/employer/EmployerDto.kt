/*
 * Holds one employer record mapped for Gson, each field keyed by its SerializedName, plus the
 * LoadResult fields timeMsReceived and error.
 */
package com.torrinix.service.employer

import app.network.api.LoadResult
import com.google.gson.annotations.SerializedName
import com.torrinix.service.branding.BrandingDto

/**
 * Every parameter has a default, so a no-argument constructor exists and keys missing from the
 * JSON keep these values.
 */
data class EmployerDto (
    @SerializedName("id")
    val id: Long = 0,

    @SerializedName("businessId")
    val businessId: Long = 0,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("businessName")
    val businessName: String? = null,

    @SerializedName("jobTitle")
    val jobTitle: String? = null,

    @SerializedName("hasProfileImage")
    val hasProfileImage: Boolean = false,

    @SerializedName("branding")
    val branding: BrandingDto? = null,

    @SerializedName("defaultLocationId")
    val defaultLocationId: String? = null,

    @SerializedName("region")
    val region: String = "en-AU",

    override var timeMsReceived: Long = 0,
    override var error: Throwable? = null) : LoadResult()
