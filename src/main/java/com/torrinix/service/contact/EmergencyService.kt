package com.torrinix.service.contact

import com.google.gson.n
import com.torrinix.service.emergencycontact.EmergencyContactListDto
import i.a.b
import i.a.o
import i.a.s

/**
 * The sync state from watchEmergencyContactsNetworkSync reflects contact loads only. In
 * EmergencyServiceImpl it is reported by getEmergencyContacts, while saveEmergencyContacts never
 * touches it.
 */
interface EmergencyService {

    /**
     * Function watchEmergencyContactsNetworkSync
     *
     * @return stream of the emergency contacts network sync state.
     */
    fun watchEmergencyContactsNetworkSync(): o<Boolean>

    /**
     * Function getEmergencyContacts
     *
     * @param leadId
     * @return EmergencyContactListDto - Represents JSON Response Object
     */
    fun getEmergencyContacts(leadId: Long): s<EmergencyContactListDto>

    /**
     * Function saveEmergencyContacts
     *
     * @param updateEmergencyContactPutRequestJson Representing the PUT Request
     * @param leadId
     * @return Completable of the update request
     */
    fun saveEmergencyContacts(
        updateEmergencyContactPutRequestJson: n,
        leadId: Long
    ): b
}
