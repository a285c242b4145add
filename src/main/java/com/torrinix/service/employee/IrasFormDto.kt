/*
 * Carries one form entry that Gson fills from the JSON keys named in each annotation.
 */
package com.torrinix.service.employee

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so a missing key leaves an empty string or zero.
 */
data class IrasFormDto(
    @SerializedName("period")
    val period: String = "",
    @SerializedName("id")
    val id: Long = 0,
    @SerializedName("downloadUrl")
    val downloadUrl: String = "",
    @SerializedName("formType")
    val formType: String = "",
    @SerializedName("irasSnapshotId")
    val irasSnapshotId: Long = 0,
) : Serializable
