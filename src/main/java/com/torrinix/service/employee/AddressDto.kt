/*
 * Describes one postal address that Gson reads from and writes to JSON, with each property bound
 * to a key held in the companion constants. The nested AddressType string definition lists those
 * same constants. Changing one constant therefore changes both the JSON mapping and the values
 * lint accepts. The class is Serializable and holds only strings, longs and a boolean.
 */
package com.torrinix.service.employee

import androidx.annotation.StringDef
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. Keys missing
 * from the JSON keep null, 0 or false; for example, a payload without cityId gives cityId = 0.
 */
data class AddressDto(
        @SerializedName(STREET_ADDRESS) val addressLine1: String? = null,
        @SerializedName(ADDRESS_LINE_2) val addressLine2: String? = null,
        @SerializedName(STATE) val state: String? = null,
        @SerializedName(SUBURB) val suburb: String? = null,
        @SerializedName(SUBURB_ID) val suburbId: Long = 0,
        @SerializedName(POSTCODE) val postcode: String? = null,
        @SerializedName(COUNTRY) val country: String? = null,
        @SerializedName(COUNTRY_ID) val countryId: String? = null,
        @SerializedName(IS_OVERSEAS_ADDRESS) val isManualAddress: Boolean = false,
        @SerializedName(ADDRESS_LINE_3) val addressLine3: String? = null,
        @SerializedName(ADDRESS_TYPE) val addressType: String? = null,
        @SerializedName(BLOCK_NUMBER) val blockNumber: String? = null,
        @SerializedName(LEVEL_NUMBER) val levelNumber: String? = null,
        @SerializedName(STREET_NAME) val streetName: String? = null,
        @SerializedName(UNIT_NUMBER) val unitNumber: String? = null,
        @SerializedName(CITY) val city: String? = null,
        @SerializedName(CITY_ID) val cityId: Long = 0,
        @SerializedName(COUNTY) val county: String? = null
) : Serializable {
        /**
         * These are the JSON key names, so renaming a value changes the wire format when reading
         * and writing.
         */
        companion object {
                const val ADDRESS_LINE_2 = "addressLine2"
                const val ADDRESS_LINE_3 = "addressLine3"
                const val ADDRESS_TYPE = "addressType"
                const val BLOCK_NUMBER = "blockNumber"
                const val COUNTRY = "country"
                const val COUNTRY_ID = "countryId"
                const val IS_OVERSEAS_ADDRESS = "isManualAddress"
                const val LEVEL_NUMBER = "levelNumber"
                const val POSTCODE = "postcode"
                const val STATE = "state"
                const val STREET_ADDRESS = "streetAddress"
                const val STREET_NAME = "streetName"
                const val SUBURB = "suburb"
                const val SUBURB_ID = "suburbId"
                const val UNIT_NUMBER = "unitNumber"
                const val CITY = "city"
                const val CITY_ID = "cityId"
                const val COUNTY = "county"
        }

        /**
         * With SOURCE retention the check exists only for lint at build time. Lint flags any
         * string outside these constants when it is passed where AddressDto.AddressType is
         * required.
         */
        @Retention(AnnotationRetention.SOURCE)
        @StringDef(ADDRESS_LINE_2, ADDRESS_LINE_3, ADDRESS_TYPE, BLOCK_NUMBER, COUNTRY,
                COUNTRY_ID, IS_OVERSEAS_ADDRESS, LEVEL_NUMBER, POSTCODE, STATE, STREET_ADDRESS, STREET_NAME,
                SUBURB, SUBURB_ID, UNIT_NUMBER, CITY, CITY_ID, COUNTY)
        annotation class AddressType
}
