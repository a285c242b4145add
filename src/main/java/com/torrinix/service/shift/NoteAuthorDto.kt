/*
 * Describes a note's author by a required numeric id, with first name, surname, name and profile
 * image URL all allowed to be null.
 */
package com.torrinix.service.shift

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class NoteAuthorDto(
    @SerializedName("id")
    val id: Long,
    @SerializedName("firstName")
    val firstName: String?,
    @SerializedName("surname")
    val surname: String?,
    @SerializedName("profileImageUrl")
    val profileImageUrl: String?,
    @SerializedName("name")
    val name: String?
) : Serializable
