package com.torrinix.service.contact

import com.google.gson.JsonObject
import com.torrinix.service.emergencycontact.EmergencyContactListDto
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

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
    fun watchEmergencyContactsNetworkSync(): Observable<Boolean>

    /**
     * Function getEmergencyContacts
     *
     * @param employeeId
     * @return EmergencyContactListDto - Represents JSON Response Object
     */
    fun getEmergencyContacts(employeeId: Long): Single<EmergencyContactListDto>

    /**
     * Function saveEmergencyContacts
     *
     * @param updateEmergencyContactPutRequestJson Representing the PUT Request
     * @param employeeId
     * @return Completable of the update request
     */
    fun saveEmergencyContacts(
        updateEmergencyContactPutRequestJson: JsonObject,
        employeeId: Long
    ): Completable
}
