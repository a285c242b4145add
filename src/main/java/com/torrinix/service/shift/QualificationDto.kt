package com.torrinix.service.shift

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Represents a qualification.
 * @property id The unique identifier of the qualification.
 * @property name The name of the qualification.
 */
data class QualificationDto(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String
) : Serializable
