/*
 * Describes one swap candidate: a numeric id, a display name, and a profile image URL that may be
 * null.
 */
package au.com.lordaro.torrinix.android.shift.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ShiftSwapCandidate(
        @SerializedName("id")
        val id: Long,

        @SerializedName("name")
        val name: String,

        @SerializedName("profileImageUrl")
        val profileImageUrl: String? = null
) : Serializable
