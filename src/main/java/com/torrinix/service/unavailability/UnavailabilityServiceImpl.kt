/*
 * Implements UnavailabilityService by forwarding each call to UnavailabilityApi. Only the list
 * fetch adds work: it wraps the result, routes it through reportSyncStatus with the injected
 * subject, and then applies cached. watchUnavailabilitiesNetworkSync returns that same subject, so
 * the fetch and its watchers share one instance.
 */
package com.torrinix.service.unavailability

import app.date.reportSyncStatus
import app.date.toArrayList
import app.network.api.cached
import com.torrinix.service.unavailability.model.UnavailabilityRequestManagerDto
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.Subject

class UnavailabilityServiceImpl(private val api: UnavailabilityApi,
                                 private val unavailabilitiesSync:Subject<Boolean>) : UnavailabilityService {

    override fun getUnavailabilities(employeeId: Long): Single<ListUnavailabilities> {
       val get =  api.getListUnavailabilities(employeeId)
                .map { ListUnavailabilities(all = it.toArrayList()) }
        // Sync reporting is attached before cached(), so it wraps the raw network Single rather
        // than the cached one.
        return get.reportSyncStatus(unavailabilitiesSync).cached()

    }

    override fun deleteUnavailibility(employeeId: Long, id: Long): Completable {
        return api.deleteUnavailability(employeeId, id)
    }

    override fun deleteRequest(businessId: Long, employeeId: Long, id: Long): Completable {
        return api.deleteUnavailabilityRequest(businessId, employeeId, id)
    }

    override fun createUnavailbility(employeeId: Long, unavailability: UnavailabilityDto): Single<UnavailabilityDto> {
        return api.createUnavailability(employeeId, unavailability)
    }

    override fun createUnavailabilityRequest(businessId: Long, employeeId: Long, unavailability: UnavailabilityDto): Single<UnavailabilityRequestManagerDto> {
        return api.createUnavailabilityRequest(businessId, employeeId, unavailability)
    }

    override fun updateUnavailabilityRequest(businessId: Long, employeeId: Long, unavailability: UnavailabilityDto): Single<UnavailabilityRequestManagerDto> {
        // The DTO is spread into path and form arguments, and isAllDay has no form field, so it is
        // not sent.
        return api.updateUnavavailabilityRequest(businessId, employeeId, unavailability.id, unavailability.fromDate, unavailability.toDate, unavailability.endDate, unavailability.reason, unavailability.recurring, unavailability.recurringDay)
    }

    override fun updateUnavailbility(employeeId: Long, unavailability: UnavailabilityDto): Single<UnavailabilityDto> {
        return api.updateUnavailability(employeeId, unavailability.id, unavailability.fromDate, unavailability.toDate, unavailability.endDate, unavailability.reason, unavailability.recurring, unavailability.recurringDay)
    }

    /**
     * Returns the injected subject itself, typed as Observable so that callers see only its read
     * side.
     */
    override fun watchUnavailabilitiesNetworkSync(): Observable<Boolean> = unavailabilitiesSync
}
