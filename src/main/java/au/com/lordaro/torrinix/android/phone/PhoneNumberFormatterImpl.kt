/*
 * Wraps libphonenumber to parse, validate and format numbers, logging each parse failure through
 * the analytics tracker. Failures do not throw: cleaning and formatting fall back to the input,
 * and validation returns false. format feeds stripSeparators, and its output always passes through
 * the NZ dash-to-space step.
 */
package au.com.lordaro.torrinix.android.phone

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.util.logThrowable
import com.google.i18n.phonenumbers.PhoneNumberUtil

class PhoneNumberFormatterImpl(
    private val analytics: AnalyticsTracker
) : PhoneNumberFormatter {

    /**
     * The default region is used only to read numbers written without a country code.
     */
    override fun cleanToE164(phoneNumber: String, defaultRegion: String): String {
        val phoneUtil = PhoneNumberUtil.getInstance()
        return try {
            phoneUtil.format(phoneUtil.parse(phoneNumber, defaultRegion), PhoneNumberUtil.PhoneNumberFormat.E164)
        } catch (e: Exception) {
            logThrowable(e, "GoogleLibPhoneNumberFormatterImpl", "cleanToE164 with $phoneNumber", analytics)
            phoneNumber
        }
    }

    /**
     * For example, with the AU national format "(02) 1234 5678", stripping gives "0212345678".
     */
    override fun stripSeparators(rawPhoneNumberE164: String, region: String): String {
        val formatted = format(rawPhoneNumberE164, region)

        val sb = StringBuilder()
        formatted.filterNotTo(sb) {c -> c in listOf(' ', '(', ')', '-')  }
        return sb.toString()
    }

    override fun isValid(e164PhoneNumber: String): Boolean {
        val phoneUtil = PhoneNumberUtil.getInstance()
        return try {
            // With no default region, only numbers starting with "+" and a country code can parse;
            // any other input throws and yields false.
            phoneUtil.isValidNumber(phoneUtil.parse(e164PhoneNumber, null))
        } catch (e: Exception) {
            logThrowable(e, "GoogleLibPhoneNumberFormatterImpl", "isValid with $e164PhoneNumber", analytics)
            false
        }
    }

    override fun format(rawPhoneNumberE164: String, region: String): String {
        val googlePhoneUtil = PhoneNumberUtil.getInstance()
        val formattedVal: String? = try {
            val numberProto = googlePhoneUtil.parse(rawPhoneNumberE164, region)
            // A +64 number with region "NZ" gets national format, but with region "AU" (code 61)
            // it gets international format.
            if (numberProto.countryCode == PhoneNumberUtil.getInstance().getCountryCodeForRegion(region)) {
                googlePhoneUtil.format(numberProto, PhoneNumberUtil.PhoneNumberFormat.NATIONAL)
            } else {
                googlePhoneUtil.format(numberProto, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
            }
        } catch (e: Exception) {
            logThrowable(e, "GoogleLibPhoneNumberFormatterImpl",
                "format with $rawPhoneNumberE164 and region $region", analytics)
            null
        }

        // An unparsable input is returned raw, though in NZ its dashes still become spaces.
        return applyRegionSpacing(formattedVal ?: rawPhoneNumberE164, region)
    }

}
