/*
 * Serializable employee entry with a name and a phone number that defaults to null.
 */
package au.com.lordaro.torrinix.android.shift.model

import java.io.Serializable

data class BiddableEmployee(
    val name: String,
    val phoneNumber: String? = null
) : Serializable
