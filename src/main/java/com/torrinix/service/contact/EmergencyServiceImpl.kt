package com.torrinix.service.contact

import app.date.reportSyncStatus
import app.network.api.ObjectCache
import app.network.api.TorrinixApi
import com.google.gson.JsonObject
import com.torrinix.service.emergencycontact.EmergencyContactListDto
import io.reactivex.Completable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Observable
import io.reactivex.Single

/**
 *
 * Implementation of EmergencyService
 *
 * @property torriNixAPI
 * @property contactSync
 */
class EmergencyServiceImpl(
    private val torriNixAPI: TorrinixApi,
    private val contactSync: BehaviorSubject<Boolean>
) : EmergencyService {

    /**
     * Calls the update emergency contacts api with the changed employee details.
     *
     * @param employeeDetailsJsonChanges is the JSON containing the changed emergency contacts.
     * @param employeeId is the id of the employee whose emergency contacts are updated.
     */
    override fun saveEmergencyContacts(
        employeeDetailsJsonChanges: JsonObject,
        employeeId: Long
    ): Completable =
        torriNixAPI.updateEmergencyContacts(employeeId, employeeDetailsJsonChanges)

    /**
     * Loads the emergency contacts of an employee, reporting the sync state to contactSync.
     *
     * Data is retrieved as EmergencyContactListDto which is a list of EmergencyContact.
     */
    override fun getEmergencyContacts(employeeId: Long): Single<EmergencyContactListDto> =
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
    override fun watchEmergencyContactsNetworkSync(): Observable<Boolean> = contactSync
}
