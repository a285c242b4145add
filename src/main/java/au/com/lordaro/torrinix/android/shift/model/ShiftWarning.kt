/*
 * Holds one warning message as a Serializable data value.
 */
package au.com.lordaro.torrinix.android.shift.model

import java.io.Serializable

data class ShiftWarning(val message: String) : Serializable
