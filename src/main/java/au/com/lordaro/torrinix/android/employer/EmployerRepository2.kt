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
import i.a.o
import i.a.r
import i.a.s
import java.util.Locale
import support.rx.single.applyTransformer

class EmployerRepository2(
    private val employerService: EmployerService,
    private val ioScheduler: r,
    private val currentUser: i.a.g0.a<CurrentUser>,
    private val userRepository: SettingsStore,
        mEmployerRepository: SettingsStore,
    private val clusterRequest: ObservableCache,
    private val dashboardUsecase: DashboardRepository
) : EmployerRepository {

    companion object {
        private val CACHED_EMPLOYER_LIST = "employer_list"
    }

    override fun watchDetailsNetworkSync(): o<Boolean> {
        return employerService.watchNetworkSync()
            .u0(ioScheduler)
    }

    override fun getLocations(): o<LocationList> {
        // A dashboard without locations gives an empty list rather than null.
        return dashboardUsecase.observeDashboard()
            .a0 { obj: DashboardDto -> obj.locations ?: LocationListDto() }
            .a0 { locationList: LocationListDto ->
                if (locationList.size > 1)
                    // Names are compared lowercased with the device locale, so "apple" sorts
                    // before "Banana". The order can change with locale, for example under Turkish
                    // dotted and dotless i rules.
                    locationList.sortWith { location1, location2 ->
                        compareValues(
                            location1.name.lowercase(Locale.getDefault()),
                            location2.name.lowercase(Locale.getDefault())
                        )
                    }
                locationList
            }
            .a0 { list: LocationListDto -> LocationList(list) }
            .w()
            .u0(ioScheduler)
    }

    override fun getEmployers(): s<ListEmployer> {
        // The same key names the cache entry, the stored copy in userRepository, and the watch in
        // observeEmployers, so all three must stay in step.
        return clusterRequest.cachedSingle(CACHED_EMPLOYER_LIST) {
            // distinctBy keeps the first employer for each id; every employer with a null id
            // collapses into one entry.
            employerService.get()
                .s { it.distinctBy { unique_item -> unique_item.id } }
                .s { ListEmployer(it) }
                .applyTransformer()
                .j(userRepository.putConsumer(CACHED_EMPLOYER_LIST))
                .C(ioScheduler)
        }
    }

    override fun observeEmployers(): o<ListEmployer> {
        return ContentWatchHelper.watchObservable(
            ListEmployer::class.java,
            object : ObservableProvider<ListEmployer> {
                override fun provide(): o<ListEmployer> {
                    return getEmployers().E()
                }

            },
            userRepository,
            CACHED_EMPLOYER_LIST
        )
            .u0(ioScheduler)
    }

    override fun getEmployerId(): o<Long> {
        return getEmployer()
            .a0 { employerDto: EmployerDto ->
                try {
                    // A null defaultLocationId falls back to "0", and a value that does not parse
                    // as a Long also yields 0, so the stream emits 0 and keeps going instead of
                    // failing.
                    return@a0 (employerDto.defaultLocationId ?: "0").toLong()
                } catch (ex: Exception) {
                    return@a0 0L
                }
            }
            .u0(ioScheduler)
    }

    override fun getEmployer(): o<EmployerDto> {
        return o.k(currentUser, observeEmployers(),
            i.a.z.b<CurrentUser, ListEmployer, Pair<CurrentUser, ListEmployer>> { user, employerList ->
                Pair(user, employerList)
            }) // Receiving both the user and list of employers.
            .w0 { (user, employerList) ->
                // Falls back to the default employer when the user's employer is not in the list.
                employerList.list.find { it.id?.equals(user.employerId) == true }
                    ?.let(o::Z)
                    ?: o.Z(EmployerRepository.DEFAULT)
            }
            .u0(ioScheduler)
    }

    override fun getShiftConditions(): o<ShiftConditionList> {
        return dashboardUsecase.observeDashboard()
            .a0 { dashboard: DashboardDto -> dashboard.shiftConditionList ?: ShiftConditionListDto() }
            .a0 { list: ShiftConditionListDto -> ShiftConditionList(list) }
            .w()
            .u0(ioScheduler)
    }

    override fun getWorkTypes(): o<WorkTypeList> {
        return dashboardUsecase.observeDashboard()
            .a0 { dashboard: DashboardDto ->
                WorkTypeList(dashboard.workTypes ?: WorkTypeListDto())
            }
            .w()
    }

    override fun getClassifications(): o<ClassificationList> {
        return dashboardUsecase.observeDashboard()
            .a0 { dashboard: DashboardDto ->
                ClassificationList(dashboard.classificationList ?: emptyList())
            }
            .w()
            .u0(ioScheduler)
    }
}
