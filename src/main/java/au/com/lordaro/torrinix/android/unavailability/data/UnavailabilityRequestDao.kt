package au.com.lordaro.torrinix.android.unavailability.data

import au.com.lordaro.torrinix.android.unavailability.request.UnavailabilityRequest
import i.a.h_2
import i.a.s

interface UnavailabilityRequestDao {

    /**
     * The nullable result type means an unknown id may give null.
     */
    fun get(id: Long): s<UnavailabilityRequest?>

    fun findAllByIds(ids: List<Long>): h_2<List<UnavailabilityRequest>>

    fun insertAll(requests: List<UnavailabilityRequest>)

    fun remove(id: Long)

    fun deleteById(id: Long)
}
