/*
 * Serves a manager's roster by calling RosterService with the current managerId. Each roster
 * section is cached into the leave, shift or unavailability repository, and only its ids are
 * returned. getRoster then rebuilds a live RosterManager from those repositories. Business
 * employee, location and role lists are watched in observableRepository under fixed keys. They are
 * fetched through clusterRequest, and each result is written back under the same key. Most streams
 * subscribe on ioScheduler.
 */
package au.com.lordaro.torrinix.android.roster.filter

import android.annotation.SuppressLint
import au.com.lordaro.torrinix.android.ObservableCache
import au.com.lordaro.torrinix.android.leave.data.LeaveManagerRepository
import au.com.lordaro.torrinix.android.roster.model.RosterManager
import au.com.lordaro.torrinix.android.roster.model.RosterManagerIds
import au.com.lordaro.torrinix.android.roster.model.RosterManagerRoleList
import au.com.lordaro.torrinix.android.shift.leave.ShiftRepository
import au.com.lordaro.torrinix.android.shift.model.Role
import au.com.lordaro.torrinix.android.storage.SettingsStore
import au.com.lordaro.torrinix.android.unavailability2.UnavailabilityRepository
import au.com.lordaro.torrinix.android.user.model.CurrentUser
import au.com.lordaro.torrinix.android.watchContent
import app.error.AppException as TorriNixThrowable
import com.torrinix.service.employee.EmployeeDto
import com.torrinix.service.leave.model.ManagedEmployeeDto
import com.torrinix.service.roster.RosterService
import com.torrinix.service.roster.model.RosterManagerEmployeeList
import com.torrinix.service.roster.model.RosterManagerLocationList
import com.torrinix.service.roster.model.RosterWrapper
import com.torrinix.service.timesheet.LocationDto
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.rxkotlin.Flowables

/**
 * Every call needs currentUser.managerId; when it is null the call fails with TorriNixThrowable
 * and sends no request.
 */
class RosterManagerRepository(
        private val managerShiftRepository: ShiftRepository,
        private val managerUnavailability: UnavailabilityRepository,
        private val managerLeaveRepository: LeaveManagerRepository,
        private val rosterService: RosterService,
        private val currentUser: CurrentUser,
        private val ioScheduler: Scheduler,
        private val observableRepository: SettingsStore,
        private val clusterRequest: ObservableCache
) : RosterManagerDataSource {

    /**
     * The result goes straight back to the caller and, unlike the business lists, is not written
     * to observableRepository.
     */
    override fun getAllEmployees(): Single<List<EmployeeDto>> {
        val managerId = currentUser.managerId
        return if (managerId != null) {
            rosterService.getEmployeeList(managerId)
                    .subscribeOn(ioScheduler)
        } else {
            Single.error(TorriNixThrowable("nor supported"))
        }
    }

    /**
     * Absent location, employee or role filters are sent as null ids, and the role id is sent as a
     * String, so 12L goes as "12". The wrapper is then cached by toRosterManagerIds, so the
     * returned ids refer to local repository entries.
     */
    override fun getRosterIds(filter: RosterRequestParameters): Single<RosterManagerIds> {
        val managerId = currentUser.managerId
        return if (managerId != null) {
            rosterService.getRosterForManager(
                    managerId,
                    filter.date,
                    filter.location?.id,
                    filter.employee?.id,
                    filter.includeCosts,
                    filter.includeSubLocations,
                    filter.role?.id?.toString()
            )
                    .toRosterManagerIds()
                    .subscribeOn(ioScheduler)

        } else {
            Single.error(TorriNixThrowable("nor supported"))
        }
    }

    /**
     * Sends the same arguments as getRosterIds but returns the service Observable as is, with no
     * caching and no ioScheduler applied here.
     */
    override fun watchRosterNetworkSync(filter: RosterRequestParameters): Observable<Boolean> {
        val managerId = currentUser.managerId
        return if (managerId != null) {
            rosterService.getRosterForManagerNetworkSync(
                    managerId,
                    filter.date,
                    filter.location?.id,
                    filter.employee?.id,
                    filter.includeCosts,
                    filter.includeSubLocations,
                    filter.role?.id?.toString()
            )

        } else {
            Observable.error(TorriNixThrowable("nor supported"))
        }
    }

    /**
     * Caches all six lists of the RosterWrapper and zips the id lists they return. zip waits for
     * all six and fails if any cache call fails, so no partial RosterManagerIds is emitted. The
     * argument order must stay matched to RosterIdsCombiner's parameters.
     */
    private fun Single<RosterWrapper>.toRosterManagerIds() = flatMap {
        Single.zip(
                managerLeaveRepository.cacheLeaveRequests(it.leaveRequests),
                managerShiftRepository.cacheShifts(it.approvedLeaveRosteredShifts),
                managerShiftRepository.cacheShifts(it.rosteredShifts),
                managerShiftRepository.cacheShifts(it.unassignedShifts),
                managerUnavailability.cacheRequests(it.unavailability),
                managerShiftRepository.cacheShifts(it.biddableShifts),
                RosterIdsCombiner()
        )
    }


    /**
     * Reads only locally cached data, using the ids from getRosterIds. combineLatest emits nothing
     * until all six sources have emitted once. After that, it builds a new RosterManager whenever
     * any source emits. Leaves come first in the lambda but go fifth to the constructor, the same
     * reordering RosterIdsCombiner does. hide() conceals the concrete Flowable type from callers.
     */
    override fun getRoster(roster: RosterManagerIds): Flowable<RosterManager> = Flowables.combineLatest(
            managerLeaveRepository.getLeaveRequestsByIds(roster.leaveRequestIds),
            managerShiftRepository.watchShifts(roster.approvedLeaveRosteredShiftsIds),
            managerShiftRepository.watchShifts(roster.rosteredShiftRequestIds),
            managerShiftRepository.watchShifts(roster.unassignedShiftRequestIds),
            managerUnavailability.getUnavailabilitiesByIds(roster.unavailabilityRequestIds),
            managerShiftRepository.watchShifts(roster.biddableShiftIds))
    { leaves, approvedLeaveRosteredShifts, rosteredShifts, unassignedShifts, unavailabilities, biddableShifts ->
        RosterManager(unavailabilities, approvedLeaveRosteredShifts, rosteredShifts, unassignedShifts, leaves, biddableShifts)
    }
            .hide()
            .subscribeOn(ioScheduler)

    /**
     * Watches the stored RosterManagerEmployeeList and maps it to its list. watchContent is given
     * a fetch lambda for that key. The same key string is used by the fetch for cachedObservable
     * and putConsumer, so all uses must change together.
     */
    override fun getBusinessEmployees(): Observable<List<ManagedEmployeeDto>> =
            observableRepository.watchContent(RosterManagerEmployeeList::class.java, "rosterManagerEmployees") {
                fetchBusinessEmployees("rosterManagerEmployees")
            }
                    .map(EmployeeListMapper)
                    .subscribeOn(ioScheduler)

    /**
     * ignoreElement discards the fetched list but still passes on its error. The store is still
     * written, because putConsumer runs in doOnSuccess inside the fetch.
     */
    @SuppressLint("CheckResult")
    override fun refreshBusinessEmployees(): Completable = fetchBusinessEmployees("rosterManagerEmployees")
            .ignoreElement()

    /**
     * Follows the same pattern as getBusinessEmployees, keyed by rosterManagerLocation.
     */
    override fun getBusinessLocations(): Observable<List<LocationDto>> =
            observableRepository.watchContent(RosterManagerLocationList::class.java, "rosterManagerLocation") {
                fetchBusinessLocations("rosterManagerLocation")
            }
                    .map(LocationListMapper)
                    .subscribeOn(ioScheduler)


    @SuppressLint("CheckResult")
    override fun refreshBusinessLocations() = fetchBusinessLocations("rosterManagerLocation")
            .ignoreElement()

    /**
     * Follows the same pattern as getBusinessEmployees, keyed by rosterManagerRoles and watching
     * the mapped RosterManagerRoleList type.
     */
    override fun getBusinessRoles(): Observable<List<Role>> =
            observableRepository.watchContent(RosterManagerRoleList::class.java, "rosterManagerRoles") {
                fetchBusinessRoles("rosterManagerRoles")
            }
                    .map(RoleListMapper)
                    .subscribeOn(ioScheduler)


    @SuppressLint("CheckResult")
    override fun refreshBusinessRoles(): Completable = fetchBusinessRoles("rosterManagerRoles")
            .ignoreElement()

    /**
     * managerId is read once per call and captured by the lambda. The network Single is turned
     * into an Observable for clusterRequest.cachedObservable under key. firstOrError turns its
     * first item back into a Single and fails with NoSuchElementException if it completes empty.
     * The value reaches observableRepository through doOnSuccess before it is emitted.
     */
    private fun fetchBusinessEmployees(key: String): Single<RosterManagerEmployeeList> {
        return currentUser.managerId?.let { managerId ->
            clusterRequest.cachedObservable(key) {
                rosterService.getBusinessEmployeeList(managerId)
                        .doOnSuccess(observableRepository.putConsumer(key))
                        .subscribeOn(ioScheduler)
                        .toObservable()
            }
                    .firstOrError()
        } ?: Single.error(TorriNixThrowable("nor supported"))
    }

    private fun fetchBusinessLocations(key: String): Single<RosterManagerLocationList> {
        return currentUser.managerId?.let { managerId ->
            clusterRequest.cachedObservable(key) {
                rosterService.getBusinessLocationList(managerId).doOnSuccess(observableRepository.putConsumer(key))
                        .subscribeOn(ioScheduler)
                        .toObservable()
            }
                    .firstOrError()
        } ?: Single.error(TorriNixThrowable("nor supported"))
    }

    private fun fetchBusinessRoles(key: String): Single<RosterManagerRoleList> {
        return currentUser.managerId?.let { managerId ->
            clusterRequest.cachedObservable(key) {
                // Unlike the other two fetches, the DTO list is mapped before it is stored, so the
                // stored value is a RosterManagerRoleList, the class getBusinessRoles watches.
                rosterService.getBusinessRoleList(managerId)
                        .map(RosterManagerRoleDtoMapper)
                        .doOnSuccess(observableRepository.putConsumer(key))
                        .subscribeOn(ioScheduler)
                        .toObservable()
            }
                    .firstOrError()
        } ?: Single.error(TorriNixThrowable("nor supported"))
    }

}
