/*
 * Address search result: suggestions, empty by default, each with an id and display texts,
 * alongside a required filter.
 */
package au.com.lordaro.torrinix.android.address.model

data class SearchAddressResponse(
        val list: List<AddressSuggestion> = emptyList(),
        val filter: SearchAddressFilter
) {

    data class AddressSuggestion(
            val id: String,
            val fullText: String,
            val primaryText: String,
            val secondaryText: String
    )

}
