/*
 * Takes the tax codes from a dashboard, and falls back to a default-constructed TaxCodeListDto
 * when the dashboard has none.
 */
package au.com.lordaro.torrinix.android.expense.data

import com.torrinix.service.dashboard.DashboardDto
import com.torrinix.service.timesheet.TaxCodeListDto
import io.reactivex.functions.Function

object TaxCodesExtractor : Function<DashboardDto, TaxCodeListDto> {

    override fun apply(it: DashboardDto): TaxCodeListDto {
        return it.taxCodes
            ?: TaxCodeListDto()
    }

}
