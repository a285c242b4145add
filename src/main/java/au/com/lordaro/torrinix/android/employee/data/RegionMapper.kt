/*
 * Maps each dashboard to its region code, and uses en-AU whenever RegionDto.isValid rejects the
 * dashboard's region.
 */
package au.com.lordaro.torrinix.android.employee.data

import com.torrinix.service.dashboard.DashboardDto
import com.torrinix.service.region.RegionDto
import io.reactivex.functions.Function

internal object RegionMapper : Function<DashboardDto, String> {
    override fun apply(it: DashboardDto): String {
        return if (RegionDto.isValid(it.region)) it.region else "en-AU"
    }

}
