/*
 * Parts of one resolved address, every field nullable and null by default; Serializable, so it can
 * go through Java serialization.
 */
package au.com.lordaro.torrinix.android.address.model

import java.io.Serializable

data class AddressDetailsResponse(
        val streetNumber: String? = null,
        val route: String? = null,
        val city: String? = null,
        val postcode: String? = null,
        val stateShort: String? = null,
        val country: String? = null,
        val countryId: String? = null,
        val suburbId: Long? = null,
        val suburb: String? = null,
) : Serializable
