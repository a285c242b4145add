/*
 * Declares the reactive contract for reading, watching, creating, updating and deleting
 * unavailability records as service DTOs. It also exposes a Boolean stream about network sync, and
 * leaves threading and data source to implementations.
 */
package au.com.lordaro.torrinix.android.unavailability2

import com.torrinix.service.unavailability.ListUnavailabilities
import com.torrinix.service.unavailability.UnavailabilityDto
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface UnavailabilityDataSource {
    fun watchUnavailabilities(): Observable<ListUnavailabilities>
    fun createUnavailability(unavailability: UnavailabilityDto): Single<UnavailabilityDto>
    fun getUnavailabilities(): Single<ListUnavailabilities>
    fun deleteUnavailability(id: Long): Completable
    fun watchUnavailabilitiesNetworkSync(): Observable<Boolean>
    fun updateUnavailability(unavailability: UnavailabilityDto): Single<UnavailabilityDto>
}
