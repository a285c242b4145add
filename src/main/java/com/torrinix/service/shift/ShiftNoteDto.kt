/*
 * Describes one note on a shift. It implements Serializable, so it can be passed where Java
 * serialization is required.
 */
package com.torrinix.service.shift

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The "employee" key maps to authorNote and "read" maps to hasBeenRead. Only the two flags have
 * defaults, so every other field must be supplied.
 */
data class ShiftNoteDto(@SerializedName("id") val id: Long, 
                        @SerializedName("employee") val authorNote: NoteAuthorDto?, 
                        @SerializedName("date") val date: String, 
                        @SerializedName("type") val type: String, 
                        @SerializedName("note") val note: String, 
                        @SerializedName("noteId") val noteId: String, 
                        @SerializedName("visibility") val visibility: String, 
                        @SerializedName("read") val hasBeenRead: Boolean = false, 
                        @SerializedName("createdByAdmin") val createdByAdmin: Boolean = false): Serializable
