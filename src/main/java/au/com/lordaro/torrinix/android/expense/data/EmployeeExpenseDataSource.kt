/*
 * Supplies an employee's own expense form data as Rx streams. Locations and the default location
 * id come from the employer repository, while expense categories and tax codes come from the
 * expense repository. Wrapper list models are unwrapped by stateless mapper objects passed to map,
 * so each upstream emission becomes one plain list downstream. The can-sync and is-online streams
 * are both the expense feature flag stream, and no state is kept here.
 */
package au.com.lordaro.torrinix.android.expense.data

import au.com.lordaro.torrinix.android.employer.EmployerRepository
import au.com.lordaro.torrinix.android.employer.model.LocationList
import au.com.lordaro.torrinix.android.expense.model.ExpenseCategoryList
import au.com.lordaro.torrinix.android.expense.model.TaxCode
import au.com.lordaro.torrinix.android.expense.model.TaxCodeList
import au.com.lordaro.torrinix.android.feature.flags.FeatureFlagStreams
import com.torrinix.service.expense.ExpenseCategoryDto
import com.torrinix.service.timesheet.LocationDto
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

class EmployeeExpenseDataSource(
    private val mExpenseRepository: ExpenseRepository,
    private val mFeatureFlagsRepository: FeatureFlagStreams,
    private val mEmployerRepository: EmployerRepository
) : ExpenseLocalSource {

    /**
     * Stateless singleton used with map that only returns the wrapper's list, so one LocationList
     * emission yields exactly one List<LocationDto>.
     */
    object LocationListMapper : Function<LocationList, List<LocationDto>> {
        override fun apply(it: LocationList): List<LocationDto> = it.list
    }

    /**
     * Same unwrapping as LocationListMapper, applied to each category list emission.
     */
    object ExpenseCategoryListMapper : Function<ExpenseCategoryList, List<ExpenseCategoryDto>> {
        override fun apply(it: ExpenseCategoryList): List<ExpenseCategoryDto> = it.list
    }

    object TaxCodeListMapper : Function<TaxCodeList, List<TaxCode>> {
        override fun apply(it: TaxCodeList): List<TaxCode> = it.list
    }

    override fun watchLocations(): Observable<List<LocationDto>> {
        return mEmployerRepository.watchLocationList()
            .map(LocationListMapper)
    }

    /**
     * Can-sync and is-online read the same expense feature flag, so both emit the same values at
     * the same times.
     */
    override fun watchCanSync(): Observable<Boolean> {
        return mFeatureFlagsRepository.observeFlagExpense()
    }

    override fun watchIsOnline(): Observable<Boolean> {
        return mFeatureFlagsRepository.observeFlagExpense()
    }

    /**
     * The default location id is the employer's, from EmployerRepository.
     */
    override fun watchDefaultLocationId(): ObservableSource<Long> {
        // Passed through unmapped, so whatever the employer repository emits reaches the caller
        // unchanged.
        return mEmployerRepository.getDefaultLocationId()
    }

    override fun watchExpenseCategories(): Observable<List<ExpenseCategoryDto>> {
        return mExpenseRepository.getExpenseCategoryList()
            .map(ExpenseCategoryListMapper)
    }

    override fun watchTaxCodes(): Observable<List<TaxCode>> {
        return mExpenseRepository.getTaxCodeList()
            .map(TaxCodeListMapper)
    }

    /**
     * Nothing is cached by this source, so refreshing completes at once and changes nothing.
     */
    override fun refresh(): Completable {
        return Completable.complete()
    }
}
