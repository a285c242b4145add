/*
 * Stores and queries expense requests. get yields one request as a Single, and the fetch methods
 * stream lists filtered by ids plus statuses or an employee id. The writes return nothing.
 */
package au.com.lordaro.torrinix.android.expense.dao

import au.com.lordaro.torrinix.android.expense.model.ExpenseRequest

import io.reactivex.Flowable
import io.reactivex.Single

interface ExpenseRequestRepository {

    fun saveAll(expenseRequests: List<ExpenseRequest>)

    fun get(id: Long): Single<ExpenseRequest>
    fun deleteAllButNewest(keepCount: Long)
    fun deleteById(id: Long)

    fun fetchByIds(ids: List<Long>): Flowable<List<ExpenseRequest>>
    fun fetchByIdsAndStatuses(ids: List<Long>, statuses: List<String>): Flowable<List<ExpenseRequest>>
    fun fetchByIdsForEmployee(ids: List<Long>, employeeId: String): Flowable<List<ExpenseRequest>>
}
