/*
 * Describes one emergency contact. Gson maps each property to a JSON key through SerializedName,
 * and the key strings are kept as constants in the companion object.
 */
package com.torrinix.service.emergencycontact

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ContactDto(
    @SerializedName(ID) var id: Long = 0,
    @SerializedName(NAME) var name: String? = null,
    @SerializedName(RELATIONSHIP) var relationship: String? = null,
    @SerializedName(ADDRESS) var address: String? = null,
    @SerializedName(CONTACTNUMBER) var contactNumber: String? = null,
    @SerializedName(ALTERNATECONTACTNUMBER) var alternateContactNumber: String? = null
) : Serializable {
    /**
     * These must stay const because annotation arguments have to be compile-time constants.
     * Changing a value changes the JSON key that is read and written.
     */
    companion object {
        const val ID = "id"
        const val NAME = "name"
        const val RELATIONSHIP = "relationship"
        const val ADDRESS = "address"
        const val CONTACTNUMBER = "contactNumber"
        const val ALTERNATECONTACTNUMBER = "alternateContactNumber"

    }
}
