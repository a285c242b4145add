package au.com.lordaro.torrinix.android.picker.model

import au.com.lordaro.torrinix.android.address.model.AddressDetailsResponse
import java.io.Serializable

/**
 * An address picked in the address search: the suggestion's texts and, for a suggestion (not
 * typed text), the details fetched for it. Returned as the Serializable extra "item".
 */
data class AddressItem(
    val fullText: String,
    val primaryText: String,
    val secondaryText: String? = null,
    val details: AddressDetailsResponse? = null
) : Serializable
