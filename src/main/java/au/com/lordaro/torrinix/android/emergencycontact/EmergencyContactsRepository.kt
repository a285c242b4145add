package au.com.lordaro.torrinix.android.emergencycontact

import com.torrinix.service.emergencycontact.EmergencyContactListDto

import i.a.b
import i.a.o
import i.a.s

/**
 * Emergency contact fetcher and updated based on employer.
 */
interface EmergencyContactsRepository {

    /**
     * Fetch emergency contacts for an employee.
     */
    fun getEmergencyContacts(): s<EmergencyContactListDto>

    /**
     * Watch emergency contacts for an employee changes.
     */
    fun watchEmergencyContacts(): o<EmergencyContactListDto>

    /**
     * Save emergency contacts for an employee.
     *
     * @param newContacts the emergency contacts entered by employees
     * @param existingContacts the existing emergency contacts before updating
     */
    fun saveEmergencyContacts(newContacts: EmergencyContacts, existingContacts: EmergencyContacts): b

    /**
     * Watch network sync for an employee.
     */
    fun watchEmergencyContactsNetworkSync(): o<Boolean>
}
