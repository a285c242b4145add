/*
 * Declares a local source for expense form data: streams of locations, expense categories, tax
 * codes, the default location id, and sync and online flags, plus a refresh Completable.
 */
package au.com.lordaro.torrinix.android.expense.data

import au.com.lordaro.torrinix.android.expense.model.TaxCode
import com.torrinix.service.expense.ExpenseCategoryDto
import com.torrinix.service.timesheet.LocationDto
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableSource

interface ExpenseLocalSource {
    fun watchLocations(): Observable<List<LocationDto>>
    fun watchCanSync(): Observable<Boolean>
    fun watchIsOnline(): Observable<Boolean>
    /**
     * Unlike the other watch methods, this one returns an ObservableSource rather than an
     * Observable.
     */
    fun watchDefaultLocationId(): ObservableSource<Long>
    fun watchExpenseCategories(): Observable<List<ExpenseCategoryDto>>
    fun watchTaxCodes(): Observable<List<TaxCode>>
    fun refresh(): Completable
}
