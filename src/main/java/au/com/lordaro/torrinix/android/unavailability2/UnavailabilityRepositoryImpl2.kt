/*
 * Loads and edits the current employee's unavailabilities through UnavailabilityService and keeps
 * a copy in SettingsStore under STORAGE_KEY. watchUnavailabilities passes getUnavailabilities to
 * watchContent as the loader, and each successful fetch overwrites the stored list. Create and
 * update send the record to the server, then insert or replace the server's returned record in the
 * stored list. Delete removes it from the stored list after the server call completes. Every
 * operation needs an employee id and otherwise fails with AppException, and each is subscribed on
 * the injected IO scheduler.
 */
package au.com.lordaro.torrinix.android.unavailability2

import app.error.AppException
import au.com.lordaro.torrinix.android.storage.SettingsStore
import au.com.lordaro.torrinix.android.user.model.CurrentUser
import au.com.lordaro.torrinix.android.watchContent
import com.torrinix.service.unavailability.ListUnavailabilities
import com.torrinix.service.unavailability.UnavailabilityDto
import com.torrinix.service.unavailability.UnavailabilityService
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import javax.inject.Inject

class UnavailabilityRepositoryImpl2 @Inject constructor(
    private val mUnavailabilityService: UnavailabilityService,
    private val mIoScheduler: Scheduler,
    private val currentUser: CurrentUser,
    private val mObservableRepository: SettingsStore
) : UnavailabilityDataSource {

    override fun watchUnavailabilities(): Observable<ListUnavailabilities> {
        return mObservableRepository.watchContent(
            ListUnavailabilities::class.java,
            STORAGE_KEY
        ) { getUnavailabilities() }
            .subscribeOn(mIoScheduler)
    }

    /**
     * doOnSuccess runs before the subscriber receives the list, so the cache already holds the
     * fetched data when the result arrives.
     */
    override fun getUnavailabilities(): Single<ListUnavailabilities> {
        // With no employee id, no request is made and the Single fails with AppException("Not
        // supported").
        return currentUser.employeeId?.let { employeeId ->
            mUnavailabilityService.getUnavailabilities(employeeId)
                .doOnSuccess(mObservableRepository.putConsumer(STORAGE_KEY))
                .subscribeOn(mIoScheduler)
        } ?: Single.error(AppException("Not supported"))
    }

    override fun updateUnavailability(unavailability: UnavailabilityDto): Single<UnavailabilityDto> {
        // The cache is patched with the DTO returned by the server, not with the argument.
        // Server-assigned fields such as the id are therefore what gets stored and returned.
        return currentUser.employeeId?.let { employeeId ->
            mUnavailabilityService.updateUnavailbility(employeeId, unavailability)
                .flatMap(upsertUnavailabilityInCache())
                .subscribeOn(mIoScheduler)
        } ?: Single.error(AppException("Not supported"))
    }

    override fun createUnavailability(unavailability: UnavailabilityDto): Single<UnavailabilityDto> {
        return currentUser.employeeId?.let { employeeId ->
            mUnavailabilityService.createUnavailbility(
                employeeId,
                unavailability
            ).flatMap(upsertUnavailabilityInCache())
                .subscribeOn(mIoScheduler)
        } ?: Single.error(AppException("Not supported"))
    }

    /**
     * andThen starts the cache removal only after the server delete completes. If the delete
     * fails, the cached list is left unchanged.
     */
    override fun deleteUnavailability(id: Long): Completable {
        return currentUser.employeeId?.let { employeeId ->
            mUnavailabilityService.deleteUnavailibility(employeeId, id)
                .andThen(removeUnavailabilityFromCache(id))
                .subscribeOn(mIoScheduler)
        } ?: Completable.error(AppException("Not supported"))
    }

    override fun watchUnavailabilitiesNetworkSync(): Observable<Boolean> {
        return mUnavailabilityService.watchUnavailabilitiesNetworkSync()
            .subscribeOn(mIoScheduler)
    }

    /**
     * first takes the currently stored list, or a new empty ListUnavailabilities if the store
     * completes without emitting. The patched list is written back, and the caller receives the
     * server's record rather than the list.
     */
    private fun upsertUnavailabilityInCache(): Function<UnavailabilityDto, SingleSource<out UnavailabilityDto>> {
        return Function { updatedUnavailability ->
            mObservableRepository.observe(ListUnavailabilities::class.java, STORAGE_KEY)
                .first(ListUnavailabilities())
                .map(UpsertUnavailabilityFunction(updatedUnavailability))
                .doOnSuccess(mObservableRepository.putConsumer(STORAGE_KEY))
                .map(ReturnUnavailabilityFunction(updatedUnavailability))
        }
    }

    private fun removeUnavailabilityFromCache(id: Long): Completable {
        return mObservableRepository
            .observe(ListUnavailabilities::class.java, STORAGE_KEY)
            .first(ListUnavailabilities())
            .map(RemoveUnavailabilityFunction(id))
            .doOnSuccess(mObservableRepository.putConsumer(STORAGE_KEY))
            .toCompletable()
    }

    private class UpsertUnavailabilityFunction constructor(private val unavailability: UnavailabilityDto) :
        Function<ListUnavailabilities, ListUnavailabilities> {

        @Throws(Exception::class)
        override fun apply(unavailabilities: ListUnavailabilities): ListUnavailabilities {
            // The list is modified in place, and the same instance is returned and then written
            // back to the store.
            return unavailabilities.apply { upsertUnavailability(this) }
        }

        // Replaces the cached entry with the same id in place, or appends it if absent
        private fun upsertUnavailability(listUnavailabilities: ListUnavailabilities): ListUnavailabilities {
            // The scan covers the whole list and keeps the last matching index. Example: with ids
            // [3, 7, 9], an update for id 7 finds index 1 and is put back at position 1, so order
            // is kept. A new id 12 is not found and is appended, giving [3, 7, 9, 12].
            var index = -1
            listUnavailabilities.all.indices.forEach { i ->
                if (listUnavailabilities.all[i].id == unavailability.id) index = i
            }
            if (index != -1) {
                listUnavailabilities.all.removeAt(index)
                listUnavailabilities.all.add(index, unavailability)
            } else {
                listUnavailabilities.all.add(unavailability)
            }

            return listUnavailabilities
        }
    }

    private class ReturnUnavailabilityFunction constructor(
        private val unavailability: UnavailabilityDto
    ) : Function<ListUnavailabilities, UnavailabilityDto> {
        @Throws(Exception::class)
        override fun apply(unavailabilities: ListUnavailabilities): UnavailabilityDto {
            return unavailability
        }
    }

    private class RemoveUnavailabilityFunction constructor(private val id: Long) :
        Function<ListUnavailabilities, ListUnavailabilities> {

        @Throws(Exception::class)
        override fun apply(unavailabilities: ListUnavailabilities): ListUnavailabilities {
            return unavailabilities.apply { removeUnavailability(this) }
        }

        private fun removeUnavailability(listUnavailabilities: ListUnavailabilities): ListUnavailabilities {
            var index = -1
            // Only the last entry with a matching id is removed. If the id is absent, the list is
            // unchanged but is still written back to the store.
            listUnavailabilities.all.indices.forEach { i ->
                if (listUnavailabilities.all[i].id == id) index = i
            }
            if (index != -1) {
                listUnavailabilities.all.removeAt(index)
            }

            return listUnavailabilities
        }
    }

    companion object {

        /**
         * The same key is used for the watched content, the fetch result, and every cache patch,
         * so all of them read and write one stored list.
         */
        private const val STORAGE_KEY = "list__unavailibilities"
    }
}
