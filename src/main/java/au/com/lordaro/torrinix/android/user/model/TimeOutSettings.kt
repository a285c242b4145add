/*
 * Serializable pair of a name and a session lifetime in seconds.
 */
package au.com.lordaro.torrinix.android.user.model

import java.io.Serializable

data class TimeOutSettings(var name: String, var sessionLifetimeSeconds: Long) : Serializable
