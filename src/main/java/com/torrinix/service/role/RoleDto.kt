/*
 * Holds a role for Gson, mapping the JSON key hexColourCode onto the property hexColorCode.
 */
package com.torrinix.service.role

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RoleDto (
    @SerializedName("id")
    val id: Long? = 0,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("hexColourCode")
    val hexColorCode: String?
) : Serializable
