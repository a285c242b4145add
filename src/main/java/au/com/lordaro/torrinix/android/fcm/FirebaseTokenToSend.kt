/*
 * Holds the token to upload, or null when no upload is needed.
 */
package au.com.lordaro.torrinix.android.fcm

data class FirebaseTokenToSend(val token: String?)
