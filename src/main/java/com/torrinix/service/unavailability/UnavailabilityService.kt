/*
 * Declares the unavailability operations that callers use. It covers fetching an employee's list
 * and creating, updating and deleting entries, with manager request variants keyed by business and
 * employee ids. It also offers a Boolean stream tied to the list sync.
 */
package com.torrinix.service.unavailability

import com.torrinix.service.unavailability.model.UnavailabilityRequestManagerDto
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface UnavailabilityService {


    /**
     * The list arrives in the all field of the result.
     */
    fun getUnavailabilities(employeeId: Long)
            : Single<ListUnavailabilities>

    fun deleteUnavailibility(employeeId: Long, id:Long)
            : Completable

    fun deleteRequest(businessId: Long, employeeId:Long, id:Long)
            : Completable

    fun createUnavailbility(employeeId: Long, unavailable: UnavailabilityDto)
            : Single<UnavailabilityDto>

    fun createUnavailabilityRequest(businessId: Long, employeeId: Long, unavailability: UnavailabilityDto)
            : Single<UnavailabilityRequestManagerDto>

    fun updateUnavailabilityRequest(businessId: Long,
                                    employeeId: Long,
                                    unavailability: UnavailabilityDto)
            : Single<UnavailabilityRequestManagerDto>

    fun updateUnavailbility(employeeId: Long, unavailability: UnavailabilityDto)
            : Single<UnavailabilityDto>

    /**
     * In UnavailabilityServiceImpl this is the same subject that getUnavailabilities passes to
     * reportSyncStatus.
     */
    fun watchUnavailabilitiesNetworkSync() : Observable<Boolean>
}
