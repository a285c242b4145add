/*
 * Builds a User-Agent string from the app name and version, the device maker and model, and the
 * Android API level. Every character other than a letter, digit, space, dot or hyphen is replaced
 * with a space.
 */
package au.com.lordaro.torrinix.android.network

import android.os.Build

object UserAgentProvider {

    private const val DELIMITER = " "
    private val invalidCharsPattern = Regex("[^a-zA-Z0-9 .-]")

    private fun buildDeviceName(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        // Avoids repeating the maker when the model already contains it; for example, maker "acme"
        // with model "acme one" gives "Acme one".
        return if (model.contains(manufacturer)) {
            model.capitalize()
        } else {
            manufacturer.capitalize() + DELIMITER + model
        }
    }

    private fun String.capitalize(): String =
        if (isNullOrEmpty() || first().isUpperCase()) {
            this
        } else {
            first().toUpperCase() + substring(1)
        }

    fun getUserAgent(): String {
        val deviceName = buildDeviceName()
        val os = "API" + "-" + Build.VERSION.SDK_INT

        // The comma and slash fall outside the allowed set, so they also become spaces.
        return "TorriNix Android v3.3.753, $deviceName / $os"
            .replace(invalidCharsPattern, " ")
    }
}
