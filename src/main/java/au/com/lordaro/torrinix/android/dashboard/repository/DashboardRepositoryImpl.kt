/*
 * Loads the current employee's dashboard from DashboardService, post-processes it and writes the
 * result into SettingsStore under the key "dashboard". observeDashboard reads that stored entry
 * through watchContent and hands it fetchDashboard as the refresh delegate. updateDashboard edits
 * the same stored entry in place, and refreshDashboard runs the fetch for its store write alone.
 * The "dashboard" key is shared by the SettingsStore reads and writes and by the ObservableCache
 * request, so the three must stay in step. Each chain subscribes on the injected IO scheduler.
 */
package au.com.lordaro.torrinix.android.dashboard.repository

import app.error.AppException as WorkZoneThrowable

import au.com.lordaro.torrinix.android.ObservableCache
import au.com.lordaro.torrinix.android.address.places.PlacesAddressService
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.error.ErrorLogConsumer
import au.com.lordaro.torrinix.android.storage.SettingsStore
import au.com.lordaro.torrinix.android.user.model.CurrentUser
import au.com.lordaro.torrinix.android.util.SessionPreferences
import au.com.lordaro.torrinix.android.watchContent

import com.torrinix.service.dashboard.DashboardDto
import com.torrinix.service.dashboard.DashboardService
import com.torrinix.service.shift.enhanceData

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

class DashboardRepositoryImpl(private val mService: DashboardService,
                              private val mIoScheduler: Scheduler,
                              private val currentUser: CurrentUser,
                              private val mObservableRepository: SettingsStore,
                              private val mClusterRequest: ObservableCache,
                              private val mAnalytics: AnalyticsTracker,
                              private val googlePlaceSearchAddressRepository: PlacesAddressService) : DashboardRepository {

    /**
     * Needs an employee id; without one it returns an error Single and never calls the service.
     * Post-processing runs before nextShift is enhanced, and the store write comes last, so the
     * stored copy carries both changes.
     */
    private fun fetchDashboard(): Single<DashboardDto> {
        val employeeId = currentUser.employeeId

        return if(employeeId != null) {
            mClusterRequest.cachedSingle("dashboard") {
                mService.getDashboard(employeeId)
                        .flatMap(buildPostProcessor())
                        .map { it.copy(nextShift = it.nextShift?.enhanceData(employeeId)) }
                        .doOnSuccess(mObservableRepository.putConsumer("dashboard"))
                        .subscribeOn(mIoScheduler)
            }
        } else {
            Single.error(WorkZoneThrowable("nor supported"))
        }
    }

    /**
     * Runs side effects on a freshly fetched dashboard and then re-emits it unchanged. It stores
     * the timesheet entry period end when one is present, and saves the Maps API key when one is
     * sent.
     */
    private fun buildPostProcessor(): Function<DashboardDto, SingleSource<out DashboardDto>> {
        return Function { dashboard ->
            dashboard.timesheetEntryPeriodEnd?.let {
                SessionPreferences.setTimesheetEntryPeriodEnd(it)
            }

            val sources = mutableListOf<SingleSource<out DashboardDto>>()
            dashboard.googleMapsApiKey?.let {
                sources.add(googlePlaceSearchAddressRepository.saveApiKey(it).toSingleDefault(dashboard))
            }

            // With no API key, sources is empty and last(dashboard) emits the dashboard as its
            // default. With a key, saveApiKey must complete before the dashboard is emitted. A
            // failure is logged and recorded in analytics, but doOnError does not absorb it, so
            // the whole fetch fails.
            Single.concat(sources).last(dashboard).doOnError(object : ErrorLogConsumer() {
                override fun accept(throwable: Throwable) {
                    super.accept(throwable)
                    mAnalytics.recordException(throwable)
                }
            })
        }
    }

    override fun observeDashboard(): Observable<DashboardDto> =
            mObservableRepository.watchContent(
                    className = DashboardDto::class.java,
                    key = "dashboard",
                    delegateRefreshContent = this::fetchDashboard)
                    .subscribeOn(mIoScheduler)

    /**
     * Each dashboard emitted from the store is passed through the caller's transform and written
     * back under the same key.
     */
    override fun updateDashboard(update: (DashboardDto) -> DashboardDto): Completable =
            mObservableRepository.observe(DashboardDto::class.java, "dashboard")
                    .map(DashboardUpdater(update))
                    .doOnNext(mObservableRepository.putConsumer("dashboard"))
                    .ignoreElements()
                    .subscribeOn(mIoScheduler)

    /**
     * The fetched value is dropped here; it reaches readers only through the store write made
     * inside fetchDashboard.
     */
    override fun refreshDashboard(): Completable = fetchDashboard().ignoreElement()

    override fun watchDetailsNetworkSync(): Observable<Boolean> =
            mService.watchDashboardNetworkSync().subscribeOn(mIoScheduler)

    /**
     * Adapts a Kotlin lambda to the Function interface that map takes.
     */
    private class DashboardUpdater(private val update: (DashboardDto) -> DashboardDto) : Function<DashboardDto, DashboardDto> {
        override fun apply(it: DashboardDto) = update(it)
    }

    /**
     * Fixed at four seconds.
     */
    override fun getCacheDurationMillis(): Long = 4000L
}
