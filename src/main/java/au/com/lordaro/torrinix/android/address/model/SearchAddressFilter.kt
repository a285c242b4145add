/*
 * Query text and country code for an address search, both optional.
 */
package au.com.lordaro.torrinix.android.address.model

data class SearchAddressFilter(
    val query: String? = null,
    val countryCode: String? = null
)
