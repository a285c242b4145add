/*
 * Replaces dashes with spaces in a formatted number, but only when the region code equals the
 * country of the en-NZ locale, that is "NZ".
 */
package au.com.lordaro.torrinix.android.phone

import java.util.Locale

internal fun applyRegionSpacing(formattedNumber: String, region: String): String {
    return formattedNumber.replaceDashesForNz(currentRegion = region)
}

private fun String.replaceDashesForNz(currentRegion: String): String =
    if (currentRegion == Locale.forLanguageTag("en-NZ").country) {
        this.replace("-", " ")
    } else {
        this
    }
