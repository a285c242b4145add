/*
 * Implements the repository by calling the remote unavailability service and mirroring results
 * into a local DAO, keyed by the current user's managerId. Create and update convert the edit
 * model to a DTO, send it, wrap the reply in a one-item list and hand it to cacheRequests, which
 * maps and inserts rows through saveDataOnDataBase. Each write path needs a non-null managerId;
 * without one it returns an AppException error and makes no network call. Reads come from the DAO,
 * and every public method except cacheRequests subscribes on ioScheduler.
 */
package au.com.lordaro.torrinix.android.unavailability2

import au.com.lordaro.torrinix.android.phone.toSingle
import au.com.lordaro.torrinix.android.unavailability.data.UnavailabilityRequestDao
import au.com.lordaro.torrinix.android.unavailability.mapping.UnavailabilityDtoConverter
import au.com.lordaro.torrinix.android.unavailability.request.UnavailabilityRequest
import au.com.lordaro.torrinix.android.unavailibility.model.CreateEditUnavailability
import au.com.lordaro.torrinix.android.user.model.CurrentUser
import app.error.AppException
import app.error.DateParseException
import com.torrinix.service.unavailability.UnavailabilityDto
import com.torrinix.service.unavailability.UnavailabilityService
import com.torrinix.service.unavailability.model.UnavailabilityRequestDtoManagerList
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single

class UnavailabilityRepositoryImpl(private val ioScheduler: Scheduler,
                                   private val currentUser: CurrentUser,
                                   private val unavailabilityManagerDao: UnavailabilityRequestDao,
                                   private val unavailabilityService: UnavailabilityService) : UnavailabilityRepository {

    /**
     * Reorders each emitted list to follow idList, rebuilding the index map per emission. Example:
     * idList [7, 3, 9] gives {7:0, 3:1, 9:2}, so a DAO result [3, 9, 7] becomes [7, 3, 9]. A row
     * whose id is not in idList gets a null key and sorts first. If idList repeats an id, its last
     * index is used.
     */
    private fun Flowable<List<UnavailabilityRequest>>.sortByIdOrder(idList: List<Long>): Flowable<List<UnavailabilityRequest>> =
            map { requests ->
                val indexedIds = idList.withIndex().associate { it.value to it.index }
                requests.sortedBy { indexedIds[it.id] }
            }

    /**
     * Whatever order the DAO returns is replaced by the order of unavailabilityIdList.
     */
    override fun getUnavailabilitiesByIds(unavailabilityIdList: List<Long>): Flowable<List<UnavailabilityRequest>> {
        return unavailabilityManagerDao
                .findAllByIds(unavailabilityIdList)
                .sortByIdOrder(unavailabilityIdList)
                .subscribeOn(ioScheduler)
    }

    override fun deleteUnavailability(id: Long,employeeId: Long): Completable =
            currentUser
                    .managerId
                    ?.let { managerId ->
                        unavailabilityService
                                .deleteRequest(businessId = managerId, employeeId = employeeId, id = id)
                                .doOnComplete {
                                    // The local row is removed only after the server delete
                                    // completes, so a failed request leaves the cache as it was.
                                    unavailabilityManagerDao.deleteById(id)
                                }
                                .subscribeOn(ioScheduler)
                    }
                    ?: Completable
                            .error(AppException("nor supported"))


    /**
     * Steps run in order: convert, send for employeeId, cache the server's reply, then drop the
     * cached ids. A null employeeId fails after conversion but before any network call.
     */
    override fun createUnavailability(unavailability: CreateEditUnavailability) =
            currentUser
                    .managerId
                    ?.let { managerId ->
                        unavailability.toSingle()
                                .flatMap { singleUnavailability ->
                                    try {
                                        // A DateParseException from the converter is turned into
                                        // an error signal for the chain. Other exceptions thrown
                                        // by toDto reach onError through flatMap itself.
                                        UnavailabilityDtoConverter().toDto(singleUnavailability).toSingle()
                                    } catch (dateParseException: DateParseException) {
                                        Single.error<UnavailabilityDto>(dateParseException)
                                    }
                                }
                                .flatMap { unavailabilityDto ->
                                    unavailability.employeeId?.let {
                                        unavailabilityService.createUnavailabilityRequest(businessId = managerId,
                                                employeeId = it,
                                                unavailability = unavailabilityDto)

                                    } ?: Single.error(AppException("EmployeeId null"))
                                }
                                .map{
                                    // The single DTO returned by the service is wrapped so the
                                    // list-based cacheRequests path can be reused.
                                    UnavailabilityRequestDtoManagerList(list = listOf(it))
                                }
                                .flatMap {
                                    cacheRequests(it)
                                }
                                .ignoreElement()
                                .subscribeOn(ioScheduler)

                    }
                    ?: Completable
                            .error(AppException("nor supported"))

    /**
     * Same pipeline as createUnavailability, except that the model is wrapped with Single.just and
     * the service's update call is used. The server's reply is then cached.
     */
    override fun updateUnavailability(unavailability: CreateEditUnavailability): Completable =
            currentUser.managerId
                    ?.let { managerId ->
                        Single
                                .just(unavailability).flatMap { singleUnavailability ->
                                    try {
                                        UnavailabilityDtoConverter().toDto(singleUnavailability).toSingle()
                                    } catch (dateParseException: DateParseException) {
                                        Single.error<UnavailabilityDto>(dateParseException)
                                    }
                                }
                                .flatMap { unavailabilityDto ->
                                    unavailability.employeeId?.let { employeeId ->
                                        unavailabilityService.updateUnavailabilityRequest(businessId = managerId,
                                                employeeId = employeeId,
                                                unavailability = unavailabilityDto)
                                    } ?: Single.error(AppException("EmployeeId null"))

                                }.map{
                                    UnavailabilityRequestDtoManagerList(list = listOf(it))
                                }
                                .flatMap {
                                    cacheRequests(it)
                                }.ignoreElement()
                                .subscribeOn(ioScheduler)
                    }
                    ?: Completable
                            .error(AppException("nor supported"))

    /**
     * Returned ids are taken from every DTO in leaveRequests, including items that
     * saveDataOnDataBase skipped. No scheduler is applied here, so the work runs on whatever
     * thread subscribes.
     */
    override fun cacheRequests(leaveRequests: UnavailabilityRequestDtoManagerList): Single<List<Long>> =
            currentUser.managerId?.let { managerId ->
                Single
                        .just(leaveRequests)
                        .flatMap { saveDataOnDataBase(it, managerId) }
                        .map { it.list.map { requestDto -> requestDto.id } }
            } ?: Single
                    .error(AppException("nor supported"))

    /**
     * Reads only the local cache; no network call is made.
     */
    override fun get(id: Long): Single<UnavailabilityRequest> {
        return unavailabilityManagerDao.get(id).subscribeOn(ioScheduler)

    }

    /**
     * defer postpones the DAO work until subscription, so calling this method alone writes
     * nothing. Each new subscription repeats both the trim and the insert.
     */
    private fun saveDataOnDataBase(result: UnavailabilityRequestDtoManagerList, managerId: Long): Single<UnavailabilityRequestDtoManagerList> {
        return Single
                .defer {
                    unavailabilityManagerDao.deleteAllButNewest(1000)
                    // Requests that cannot be mapped are skipped
                    val requests = result.list.mapNotNull {

                        try {
                            // toUnavailability throws IllegalArgumentException when fromDate or
                            // toDate is null. That case and any other mapping exception is
                            // printed, and the item is dropped from the insert.
                            it.toUnavailability(managerId)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                    }
                    requests.let { unavailabilityManagerDao.insertAll(it) }

                    // Emits the original DTO list unchanged, not the mapped entities.
                    Single.just(result)
                }
    }
}
