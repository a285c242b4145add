package au.com.lordaro.torrinix.android.emergencycontact

import com.torrinix.service.emergencycontact.ContactDto

import java.io.Serializable

/**
 * Emergency contact class.
 *
 * @property primaryContact the primary emergency contact
 * @property secondaryContact the secondary emergency contact
 */
data class EmergencyContacts(
    val primaryContact: ContactDto? = null,
    val secondaryContact: ContactDto? = null
) : Serializable
