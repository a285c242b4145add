/*
 * Declares the manager-side expense request API. It has Flowable streams of requests filtered by
 * ids and optional statuses, a paginated id fetch, single-request lookup and save, and a
 * pending-request check. It also has refresh and watch pairs for locations, expense categories,
 * managed employees and manager expense info, plus approve, delete and reject-with-reason actions
 * returning Completable.
 */
package au.com.lordaro.torrinix.android.expense.data

import au.com.lordaro.torrinix.android.expense.model.CreateEditExpense
import au.com.lordaro.torrinix.android.expense.model.ExpenseRequest
import au.com.lordaro.torrinix.android.expense.model.ManagerExpenseInfo
import com.torrinix.service.expense.ExpenseCategoryDto
import com.torrinix.service.expense.ExpenseRequestParameters
import com.torrinix.service.leave.model.ManagedEmployeeDto
import com.torrinix.service.pagination.PaginatedListIds
import com.torrinix.service.timesheet.LocationDto
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

interface ExpenseRequestRepository {

    fun watchExpenseRequests(ids: List<Long>, statuses: List<String>?): Flowable<List<ExpenseRequest>>
    fun watchExpenseRequestsByIds(ids: List<Long>): Flowable<List<ExpenseRequest>>
    fun fetchExpenseRequestIds(parameters: ExpenseRequestParameters?): Single<PaginatedListIds>
    fun getExpenseRequest(requestId: Long): Single<ExpenseRequest>
    fun saveExpense(expense: CreateEditExpense): Single<Boolean>
    fun hasPendingRequests(parameters: ExpenseRequestParameters): Observable<Boolean>
    fun watchLocations(): Observable<List<LocationDto>>
    fun watchExpenseCategories(): Observable<List<ExpenseCategoryDto>>
    fun refreshLocations(): Completable
    fun refreshExpenseCategories(): Completable
    /**
     * Keyed by an employee id, as watchManagerExpenseInfo, rather than the id taken by
     * approveExpense and deleteExpense.
     */
    fun refreshManagerExpenseInfo(employeeId: Long): Completable
    fun refreshManagedEmployees(): Completable
    fun watchManagedEmployees(): Observable<List<ManagedEmployeeDto>>
    /**
     * The approve, delete and reject actions take the employee id as a String, while the manager
     * info methods take a Long.
     */
    fun approveExpense(id: Long, employeeId: String): Completable
    fun deleteExpense(id: Long, employeeId: String): Completable
    /**
     * Unlike deleteExpense, this declines the request and sends a reason.
     */
    fun rejectWithReason(id: Long, employeeId: String, reason: String): Completable
    fun watchManagerExpenseInfo(employeeId: Long): Observable<ManagerExpenseInfo>
}
