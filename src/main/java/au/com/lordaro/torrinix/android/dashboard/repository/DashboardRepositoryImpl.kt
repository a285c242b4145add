package au.com.lordaro.torrinix.android.dashboard.repository

import app.core.common.error.WorkZoneThrowable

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

import i.a.Completable
import i.a.Scheduler
import i.a.Single
import i.a.o
import i.a.w
import i.a.z.Function

class DashboardRepositoryImpl(private val mService: DashboardService,
                              private val mIoScheduler: Scheduler,
                              private val currentUser: CurrentUser,
                              private val mObservableRepository: SettingsStore,
                              private val mClusterRequest: ObservableCache,
                              private val mAnalytics: AnalyticsTracker,
                              private val googlePlaceSearchAddressRepository: PlacesAddressService) : DashboardRepository {

    /**
     * Every path uses the "dashboard" key, both for the request cache and for the stored content.
     */
    private fun fetchDashboard(): Single<DashboardDto> {
        val employerId = currentUser.employerId

        // Without an employer id no request is made and the Single fails straight away.
        return if(employerId != null) {
            mClusterRequest.cachedSingle("dashboard") {
                mService.getDashboard(employerId)
                        .n(buildPostProcessor())
                        .s { it.copy(nextShift = it.nextShift?.enhanceData(employerId)) }
                        .j(mObservableRepository.putConsumer("dashboard"))
                        .subscribeOn(mIoScheduler)
            }
        } else {
            Single.error(WorkZoneThrowable("nor supported"))
        }
    }

    private fun buildPostProcessor(): Function<DashboardDto, w<out DashboardDto>> {
        // Side effects run on each fetched dashboard: the timesheet period end goes into session
        // preferences, and a Google Maps key, when present, is saved to the places service.
        return Function { dashboard ->
            dashboard.timesheetEntryPeriodEnd?.let {
                SessionPreferences.instance.timesheetEntryPeriodEnd = it
            }

            val sources = mutableListOf<w<out DashboardDto>>()
            dashboard.googleMapsApiKey?.let {
                sources.add(googlePlaceSearchAddressRepository.saveApiKey(it).C(dashboard))
            }

            // Failures are passed to the base error log first, then recorded with analytics.
            Single.t(sources).p(dashboard).h(object : ErrorLogConsumer() {
                override fun accept(throwable: Throwable) {
                    super.accept(throwable)
                    mAnalytics.recordException(throwable)
                }
            })
        }
    }

    /**
     * Emits the stored "dashboard" content; fetchDashboard is given as the fallback request.
     */
    override fun observeDashboard(): o<DashboardDto> =
            mObservableRepository.watchContent(
                    clazz = DashboardDto::class.java,
                    contentIdentifier = "dashboard",
                    fallbackRequest = this::fetchDashboard)
                    .subscribeOn(mIoScheduler)

    /**
     * Reads the stored "dashboard", applies the caller's update and writes the result back under
     * the same key.
     */
    override fun updateDashboard(update: (DashboardDto) -> DashboardDto): Completable =
            mObservableRepository[DashboardDto::class.java, "dashboard"]
                    .a0(DashboardUpdater(update))
                    .D(mObservableRepository.putConsumer("dashboard"))
                    .V()
                    .subscribeOn(mIoScheduler)

    /**
     * Only completion or failure matters here; the fetched value is already stored by
     * fetchDashboard.
     */
    override fun refreshDashboard(): Completable = fetchDashboard().ignoreElement()

    override fun watchDetailsNetworkSync(): o<Boolean> =
            mService.watchDashboardNetworkSync().subscribeOn(mIoScheduler)

    /**
     * Adapts a Kotlin lambda to the Function interface that a0 takes.
     */
    private class DashboardUpdater(private val update: (DashboardDto) -> DashboardDto) : Function<DashboardDto, DashboardDto> {
        override fun apply(it: DashboardDto) = update(it)
    }

    /**
     * Fixed at 4000 ms, i.e. 4 seconds.
     */
    override fun getCacheDurationMillis(): Long = 4000L
}
