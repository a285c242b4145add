/*
 * Serializable role with an id, a name and an optional hex colour code.
 */
package au.com.lordaro.torrinix.android.shift.model

import java.io.Serializable

data class Role(
    val id: Long,
    val name: String,
    val hexColorCode: String?
) : Serializable
