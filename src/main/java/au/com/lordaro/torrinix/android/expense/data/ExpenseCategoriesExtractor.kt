/*
 * Takes the expense categories from a dashboard, and substitutes a default-constructed
 * ExpenseCategoryListDto when the dashboard has none, so the map chain still gets a value.
 */
package au.com.lordaro.torrinix.android.expense.data

import com.torrinix.service.dashboard.DashboardDto
import com.torrinix.service.expense.ExpenseCategoryListDto
import io.reactivex.functions.Function

internal object ExpenseCategoriesExtractor : Function<DashboardDto, ExpenseCategoryListDto> {

    override fun apply(it: DashboardDto): ExpenseCategoryListDto {
        return it.expenseCategories
            ?: ExpenseCategoryListDto()
    }

}
