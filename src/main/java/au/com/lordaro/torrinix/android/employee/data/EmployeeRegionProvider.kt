/*
 * Keeps the employee's region code in SettingsStore under the key "employee_region_string" and
 * reads it back. watchRegion copies each new region from the dashboard stream into that key.
 * getRegionCode and getCurrencyFormat only read the stored value, so they reflect the last value
 * watchRegion wrote while it was subscribed.
 */
package au.com.lordaro.torrinix.android.employee.data

import au.com.lordaro.torrinix.android.dashboard.repository.DashboardRepository
import au.com.lordaro.torrinix.android.storage.SettingsStore
import com.torrinix.service.region.RegionDto
import io.reactivex.Observable
import io.reactivex.Scheduler
import java.text.NumberFormat

class EmployeeRegionProvider constructor(
    private val mIoScheduler: Scheduler,
    private val mObservableRepository: SettingsStore,
    private val dashboardUsecase: DashboardRepository
) : RegionProvider {

    override fun getRegionCode(): String {
        // Falls back to en-AU until watchRegion has stored a value.
        return mObservableRepository.getString("employee_region_string", "en-AU")
    }

    override fun watchRegion(): Observable<String> {
        // distinctUntilChanged means the store is written only when the region actually changes,
        // not on every dashboard emission. An invalid region reaches the store as en-AU through
        // RegionMapper.
        return dashboardUsecase.observeDashboard()
            .map(RegionMapper)
            .distinctUntilChanged()
            .doOnNext(mObservableRepository.putConsumer("employee_region_string"))
            .subscribeOn(mIoScheduler)
    }

    /**
     * Reads the same key with the same en-AU default as getRegionCode; both must be changed
     * together if the key changes.
     */
    override fun getCurrencyFormat(): NumberFormat {
        return RegionDto.currency(
            mObservableRepository.getString(
                "employee_region_string",
                "en-AU"
            )
        )
    }


}
