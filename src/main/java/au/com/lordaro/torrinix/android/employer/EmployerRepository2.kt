/*
 * Serves employer data and dashboard-derived lookup lists to callers as RxJava streams. The
 * employer list is fetched through the request cache, de-duplicated by id, and saved to the
 * settings store under one key. It is then watched through ContentWatchHelper with that store and
 * key. getEmployer combines that list with the current user to pick the user's employer, and
 * getDefaultLocationId turns the result into a numeric location id. Locations, shift conditions,
 * work types and classifications are each mapped from the dashboard stream, with empty fallbacks
 * for missing data, and repeated equal values are dropped.
 */
package au.com.lordaro.torrinix.android.employer

import au.com.lordaro.torrinix.android.ContentWatchHelper
import au.com.lordaro.torrinix.android.ObservableCache
import au.com.lordaro.torrinix.android.ObservableProvider
import au.com.lordaro.torrinix.android.dashboard.repository.DashboardRepository
import au.com.lordaro.torrinix.android.employer.model.ClassificationList
import au.com.lordaro.torrinix.android.employer.model.ListEmployer
import au.com.lordaro.torrinix.android.employer.model.LocationList
import au.com.lordaro.torrinix.android.employer.model.ShiftConditionList
import au.com.lordaro.torrinix.android.employer.model.WorkTypeList
import au.com.lordaro.torrinix.android.storage.SettingsStore
import au.com.lordaro.torrinix.android.user.model.CurrentUser
import com.torrinix.service.dashboard.DashboardDto
import com.torrinix.service.employer.EmployerDto
import com.torrinix.service.employer.EmployerService
import com.torrinix.service.shift.ShiftConditionListDto
import com.torrinix.service.timesheet.LocationListDto
import com.torrinix.service.timesheet.WorkTypeListDto
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import java.util.Locale
import app.network.api.wrapApiCall

class EmployerRepository2(
    private val employerService: EmployerService,
    private val ioScheduler: Scheduler,
    private val currentUser: io.reactivex.subjects.BehaviorSubject<CurrentUser>,
    private val userRepository: SettingsStore,
        mEmployerRepository: SettingsStore,
    private val clusterRequest: ObservableCache,
    private val dashboardUsecase: DashboardRepository
) : EmployerRepository {

    companion object {
        private val CACHED_EMPLOYER_LIST = "employer_list"
    }

    /**
     * Passes the service's sync-state stream through unchanged, only moving its subscription onto
     * the IO scheduler.
     */
    override fun watchDetailsNetworkSync(): Observable<Boolean> {
        return employerService.watchNetworkSync()
            .subscribeOn(ioScheduler)
    }

    override fun watchLocationList(): Observable<LocationList> {
        // A dashboard with no locations yields an empty list rather than an error, so subscribers
        // still receive an emission.
        return dashboardUsecase.observeDashboard()
            .map { obj: DashboardDto -> obj.locations ?: LocationListDto() }
            .map { locationList: LocationListDto ->
                if (locationList.size > 1)
                    // Sorts the list in place by lower-cased name in the default locale, so "bay"
                    // and "Alpha" end up as "Alpha", "bay". Lists with zero or one entry skip the
                    // sort.
                    locationList.sortWith { location1, location2 ->
                        compareValues(
                            location1.name.lowercase(Locale.getDefault()),
                            location2.name.lowercase(Locale.getDefault())
                        )
                    }
                locationList
            }
            .map { list: LocationListDto -> LocationList(list) }
            .distinctUntilChanged()
            .subscribeOn(ioScheduler)
    }

    override fun getEmployerSingle(): Single<ListEmployer> {
        // The same key names the cache entry, the stored copy in userRepository, and the watch in
        // watchEmployers, so all three must stay in step.
        return clusterRequest.cachedSingle(CACHED_EMPLOYER_LIST) {
            // distinctBy keeps the first employer for each id and preserves the original order, so
            // ids 1, 2, 1 give two entries. All employers with a null id share one key and
            // collapse to the first of them. The list is saved to the store only after a
            // successful result.
            employerService.get()
                .map { it.distinctBy { unique_item -> unique_item.id } }
                .map { ListEmployer(it) }
                .wrapApiCall()
                .doOnSuccess(userRepository.putConsumer(CACHED_EMPLOYER_LIST))
                .subscribeOn(ioScheduler)
        }
    }

    override fun watchEmployers(): Observable<ListEmployer> {
        return ContentWatchHelper.watchObservable(
            ListEmployer::class.java,
            object : ObservableProvider<ListEmployer> {
                override fun provide(): Observable<ListEmployer> {
                    // Each provide call goes through getEmployerSingle, so repeated provides use
                    // the same cache key as direct callers.
                    return getEmployerSingle().toObservable()
                }

            },
            userRepository,
            CACHED_EMPLOYER_LIST
        )
            .subscribeOn(ioScheduler)
    }

    override fun getDefaultLocationId(): Observable<Long> {
        return getEmployer()
            .map { employerDto: EmployerDto ->
                try {
                    // A null id becomes "0", and a non-numeric value such as "abc" throws
                    // NumberFormatException, which is caught below. Both cases therefore give 0L.
                    return@map (employerDto.defaultLocationId ?: "0").toLong()
                } catch (ex: Exception) {
                    return@map 0L
                }
            }
            .subscribeOn(ioScheduler)
    }

    override fun getEmployer(): Observable<EmployerDto> {
        // combineLatest emits nothing until currentUser holds a value and watchEmployers has
        // emitted. After that, a change to either one repeats the lookup. An employer with a null
        // id never matches.
        return Observable.combineLatest(currentUser, watchEmployers(),
            io.reactivex.functions.BiFunction<CurrentUser, ListEmployer, Pair<CurrentUser, ListEmployer>> { user, employerList ->
                Pair(user, employerList)
            }) // Receiving both the user and list of employers.
            .switchMap { (user, employerList) ->
                // Falls back to the default employer when the user's employer is not in the list.
                employerList.list.find { it.id?.equals(user.employeeId) == true }
                    ?.let { Observable.just(it) }
                    ?: Observable.just(EmployerRepository.DEFAULT)
            }
            .subscribeOn(ioScheduler)
    }

    /**
     * Follows the same pattern as the location list, but with no sorting.
     */
    override fun getShiftConditions(): Observable<ShiftConditionList> {
        return dashboardUsecase.observeDashboard()
            .map { dashboard: DashboardDto -> dashboard.shiftConditionList ?: ShiftConditionListDto() }
            .map { list: ShiftConditionListDto -> ShiftConditionList(list) }
            .distinctUntilChanged()
            .subscribeOn(ioScheduler)
    }

    override fun watchWorkTypeList(): Observable<WorkTypeList> {
        // distinctUntilChanged compares WorkTypeList values, so a dashboard re-emission with equal
        // work types is dropped.
        return dashboardUsecase.observeDashboard()
            .map { dashboard: DashboardDto ->
                WorkTypeList(dashboard.workTypes ?: WorkTypeListDto())
            }
            .distinctUntilChanged()
    }

    /**
     * A null classification list becomes an empty list, so the wrapper is never built from null.
     */
    override fun getClassifications(): Observable<ClassificationList> {
        return dashboardUsecase.observeDashboard()
            .map { dashboard: DashboardDto ->
                ClassificationList(dashboard.classificationList ?: emptyList())
            }
            .distinctUntilChanged()
            .subscribeOn(ioScheduler)
    }
}
