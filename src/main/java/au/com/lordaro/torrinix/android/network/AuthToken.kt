/*
 * Holds an access token and refresh token with an absolute expiry time, reports when that expiry
 * is near, and returns the token type with its first letter capitalised.
 */
package au.com.lordaro.torrinix.android.network

class AuthToken(
    private var tokenType: String?,
    val accessToken: String,
    private val expiresAtMillis: Long,
    val refreshToken: String
) {
    val isExpiringSoon: Boolean
        get() = expiresAtMillis < System.currentTimeMillis() + EXPIRY_MARGIN_MS

    val type: String?
        get() {
            // Upper-cases the first letter and stores the result back, so later reads skip the
            // rewrite.
            if (!Character.isUpperCase(tokenType!![0])) {
                tokenType = Character.toString(tokenType!![0]).toUpperCase() + tokenType!!.substring(1)
            }
            return tokenType
        }

    companion object {
        private const val EXPIRY_MARGIN_MS = 300000L // 5 minutes in milliseconds
    }
}
