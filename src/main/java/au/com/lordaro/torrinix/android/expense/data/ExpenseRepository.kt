package au.com.lordaro.torrinix.android.expense.data

import au.com.lordaro.torrinix.android.expense.model.CreateEditExpense
import au.com.lordaro.torrinix.android.expense.model.ExpenseCategoryList
import au.com.lordaro.torrinix.android.expense.model.TaxCodeList
import com.torrinix.service.expense.ExpenseList
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Access to expense information.
 */
interface ExpenseRepository {

    /**
     * Create and update yield a Boolean wrapped in a Single, while submitExpense only signals completion
     * or error.
     */
    fun createExpense(expense: CreateEditExpense): Single<Boolean>

    fun getExpenses(page: Int): Observable<ExpenseList>

    fun isSyncEnabled(): Observable<Boolean>

    /**
     * Unlike the other members, the user id is returned directly rather than as a stream.
     */
    fun getUserId(): Long

    fun getExpenseCategoryList(): Observable<ExpenseCategoryList>

    fun getTaxCodeList(): Observable<TaxCodeList>

    fun submitExpense(expense: CreateEditExpense): Completable

    fun updateExpense2(expense: CreateEditExpense): Single<Boolean>

    fun clearCache(): Completable
}
