/*
 * Groups the primary and secondary emergency contacts and an edit flag into a LoadResult. Both
 * contact keys are held as constants.
 */
package com.torrinix.service.emergencycontact

import app.network.api.LoadResult
import com.google.gson.annotations.SerializedName

data class EmergencyContactListDto(
    @SerializedName(PRIMARY_ADDRESS) var primary: ContactDto? = null,
    @SerializedName(SECONDARY_ADDRESS) var secondary: ContactDto? = null,
    @SerializedName("canEdit") var canEdit: Boolean = false,
    override var timeMsReceived: Long = 0,
    override var error: Throwable? = null
) : LoadResult() {
    companion object {
        const val PRIMARY_ADDRESS = "primaryEmergencyContact"
        const val SECONDARY_ADDRESS = "secondaryEmergencyContact"
    }
}
