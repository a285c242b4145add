package com.torrinix.service.contact

import app.date.reportSyncStatus
import app.network.api.ObjectCache
import app.network.api.TorrinixApi
import com.google.gson.n
import com.torrinix.service.emergencycontact.EmergencyContactListDto
import i.a.b
import i.a.g0.a
import i.a.o
import i.a.s

/**
 *
 * Implementation of EmergencyService
 *
 * @property torriNixAPI
 * @property contactSync
 */
class EmergencyServiceImpl(
    private val torriNixAPI: TorrinixApi,
    private val contactSync: a<Boolean>
) : EmergencyService {

    /**
     * Calls the update emergency contacts api with the changed employee details.
     *
     * @param employeeDetailsJsonChanges is the JSON containing the changed emergency contacts.
     * @param employeeId is the id of the employee whose emergency contacts are updated.
     */
    override fun saveEmergencyContacts(
        employeeDetailsJsonChanges: n,
        employeeId: Long
    ): b =
        torriNixAPI.updateEmergencyContacts(employeeId, employeeDetailsJsonChanges)

    /**
     * Loads the emergency contacts of an employee, reporting the sync state to contactSync.
     *
     * Data is retrieved as EmergencyContactListDto which is a list of EmergencyContact.
     */
    override fun getEmergencyContacts(employeeId: Long): s<EmergencyContactListDto> =
        ObjectCache.cache(
            torriNixAPI.getEmployeeEmergencyContacts(employeeId)
                .reportSyncStatus(contactSync)
        )

    /**
     * This returns the same contactSync instance that getEmergencyContacts passes to
     * reportSyncStatus, so watchers see the state of each contact load. It is injected through the
     * constructor, so every watcher shares it. saveEmergencyContacts never reports to it, so a
     * save alone leaves this stream unchanged.
     */
    override fun watchEmergencyContactsNetworkSync(): o<Boolean> = contactSync
}
