/*
 * Declares the storage operations for unavailability requests: a one-shot Single lookup by id, a
 * Flowable stream for a batch of ids, bulk insert and two kinds of deletion.
 */
package au.com.lordaro.torrinix.android.unavailability.data

import au.com.lordaro.torrinix.android.unavailability.request.UnavailabilityRequest
import io.reactivex.Flowable
import io.reactivex.Single

interface UnavailabilityRequestDao {

    fun get(id: Long): Single<UnavailabilityRequest>

    fun findAllByIds(ids: List<Long>): Flowable<List<UnavailabilityRequest>>

    fun insertAll(requests: List<UnavailabilityRequest>)

    fun deleteAllButNewest(keepCount: Long)

    fun deleteById(id: Long)
}
