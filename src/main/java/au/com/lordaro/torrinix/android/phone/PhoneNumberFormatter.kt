package au.com.lordaro.torrinix.android.phone

interface PhoneNumberFormatter {

    /**
     * Returns the [phoneNumber] in E.164 format for the given [defaultRegion],
     * or the [phoneNumber] unchanged if it cannot be parsed.
     */
    fun cleanToE164(
        phoneNumber: String,
        defaultRegion: String = "AU"
    ): String

    /**
     * Formats the raw phone number (i.e. in E164 format with country code) for the given
     * region and strips spaces, parentheses and dashes from the result.
     */
    fun stripSeparators(
        rawPhoneNumberE164: String,
        region: String
    ): String

    /**
     * Verifies a given phone number.
     *
     * @param e164PhoneNumber The phone number to check.
     * @return `true` iff the phone number can be parsed and is valid.
     */
    fun isValid(e164PhoneNumber: String): Boolean

    /**
     * Formats a phone number into a user-readable format: national format when it belongs
     * to [region], international format otherwise.
     */
    fun format(rawPhoneNumberE164: String, region: String): String

    /**
     * Gives the interface a companion named InstanceHolder, so extension functions can be attached
     * to it and called through the interface name.
     */
    companion object InstanceHolder
}
