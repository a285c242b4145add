/*
 * Supplies expense form data for one employee chosen by a manager, all read from that employee's
 * ManagerExpenseInfo stream. The string id is parsed to a Long on every call. Each watch method
 * maps the info stream to one field through a stateless mapper, so all four streams follow the
 * same info emissions. An unparsable id becomes an AppException error stream, not a thrown
 * exception.
 */
package au.com.lordaro.torrinix.android.expense.data

import au.com.lordaro.torrinix.android.expense.model.ManagerExpenseInfo
import au.com.lordaro.torrinix.android.expense.model.TaxCode
import app.error.AppException
import com.torrinix.service.expense.ExpenseCategoryDto
import com.torrinix.service.timesheet.LocationDto
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/**
 * employeeId is kept as text and parsed in each method, and no parsed value is cached.
 */
class ManagerExpenseDataSource(
    private val managerExpenseRepository: ExpenseRequestRepository,
    private val employeeId: String
) : ExpenseLocalSource {

    /**
     * Each mapper below picks one field of ManagerExpenseInfo, so one info emission yields one
     * value in each of the four watch streams.
     */
    object LocationsMapper : Function<ManagerExpenseInfo, List<LocationDto>> {
        override fun apply(it: ManagerExpenseInfo): List<LocationDto> = it.locationList
    }

    object DefaultLocationIdMapper : Function<ManagerExpenseInfo, Long> {
        override fun apply(it: ManagerExpenseInfo): Long = it.defaultLocationId
    }

    object ExpenseCategoriesMapper : Function<ManagerExpenseInfo, List<ExpenseCategoryDto>> {
        override fun apply(it: ManagerExpenseInfo): List<ExpenseCategoryDto> = it.expenseCategories
    }

    object TaxCodesMapper : Function<ManagerExpenseInfo, List<TaxCode>> {
        override fun apply(it: ManagerExpenseInfo): List<TaxCode> = it.taxCodes
    }

    /**
     * For "42" this watches employee 42 and emits its location list on each info emission. For
     * "abc", toLongOrNull gives null and the subscriber receives an error instead.
     */
    override fun watchLocations(): Observable<List<LocationDto>> = employeeId.toLongOrNull()?.let {
        managerExpenseRepository.watchManagerExpenseInfo(employeeId = it)
            .map(LocationsMapper)
    } ?: Observable.error(AppException("employeeId null"))

    /**
     * Emits true once and completes, independent of any feature flag.
     */
    override fun watchCanSync(): Observable<Boolean> {
        return Observable.just(true)
    }

    override fun watchIsOnline(): Observable<Boolean> {
        return Observable.just(true)
    }

    /**
     * The default location id here comes from the employee's expense info.
     */
    override fun watchDefaultLocationId(): ObservableSource<Long> {
        // Built as an Observable, so both the mapped branch and the error branch fit the
        // ObservableSource return type.
        return employeeId.toLongOrNull()?.let {
            managerExpenseRepository.watchManagerExpenseInfo(employeeId = it)
                .map(DefaultLocationIdMapper)
        } ?: Observable.error(AppException("employeeId null"))
    }

    override fun watchExpenseCategories(): Observable<List<ExpenseCategoryDto>> =
        employeeId.toLongOrNull()?.let {
            managerExpenseRepository.watchManagerExpenseInfo(employeeId = it)
                .map(ExpenseCategoriesMapper)
        } ?: Observable.error(AppException("employeeId null"))

    override fun watchTaxCodes(): Observable<List<TaxCode>> =
        employeeId.toLongOrNull()?.let {
            managerExpenseRepository.watchManagerExpenseInfo(employeeId = it)
                .map(TaxCodesMapper)
        } ?: Observable.error(AppException("employeeId null"))

    /**
     * Refreshes the stored manager expense info keyed by this employee id. A non-numeric id fails
     * the Completable instead.
     */
    override fun refresh(): Completable {
        // A parse failure yields Completable.error, matching the Observable.error used by the
        // watch methods.
        return employeeId.toLongOrNull()?.let {
            managerExpenseRepository.refreshManagerExpenseInfo(it)
        } ?: Completable.error(AppException("employeeId null"))
    }
}
