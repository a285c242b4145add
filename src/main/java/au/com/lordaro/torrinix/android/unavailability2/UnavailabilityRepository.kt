/*
 * Defines the cache-backed repository contract for unavailability requests. Reads return local
 * UnavailabilityRequest entities, while writes take CreateEditUnavailability models and complete
 * without a value. cacheRequests stores a manager DTO list and yields ids.
 */
package au.com.lordaro.torrinix.android.unavailability2

import au.com.lordaro.torrinix.android.unavailability.request.UnavailabilityRequest
import au.com.lordaro.torrinix.android.unavailibility.model.CreateEditUnavailability
import com.torrinix.service.unavailability.model.UnavailabilityRequestDtoManagerList
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

interface UnavailabilityRepository {

    fun getUnavailabilitiesByIds(ids: List<Long>): Flowable<List<UnavailabilityRequest>>

    fun deleteUnavailability(id: Long,employeeId: Long): Completable

    fun createUnavailability(unavailability: CreateEditUnavailability): Completable

    fun updateUnavailability(unavailability: CreateEditUnavailability):Completable

    fun cacheRequests(leaveRequests: UnavailabilityRequestDtoManagerList) : Single<List<Long>>

    fun get(id: Long):Single<UnavailabilityRequest>
}
