/*
 * Declares the RxJava contract for expense work. A Completable signals success only, a Single
 * delivers one decoded result, and each Observable<Boolean> streams sync progress for a list.
 */
package com.torrinix.service.expense

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface ExpenseService {

    /**
     * Kotlin applies this null default through the interface, and overriding implementations
     * cannot declare a different one.
     */
    fun uploadAttachment(businessId: Long,fileName: String, employeeId: Long, requestId: Long? = null): Completable

    fun addExpense(businessId: Long,request: NewExpenseRequestDto): Single<PostExpenseResponseDto>

    /**
     * Unlike the other calls, this one takes no businessId.
     */
    fun watchExpensesNetworkSync(
        page: Int,
        pageSize: Int
    ): Observable<Boolean>

    fun watchExpenseRequestNetworkSync(
        businessId: Long,
        parameters: ExpenseRequestParameters
    ): Observable<Boolean>

    /**
     * This overload finds the expense by its id alone and returns nothing. The overload below also
     * needs employeeId and returns the updated request.
     */
    fun updateExpense(businessId: Long,expenseId: Long, updatedExpenseProp: NewExpenseRequestDto): Completable

    fun updateExpense(businessId: Long,employeeId: Long, requestId: Long, updatedExpenseProp: NewExpenseRequestDto): Single<ExpenseRequestManagerDto>

    fun deleteExpense(businessId: Long,expenseId: Long): Completable

    /**
     * Approve and reject return the updated request, so a caller can refresh the row from it.
     * Delete only completes.
     */
    fun approveRequest(businessId: Long,employeeId: Long, requestId: Long): Single<ExpenseRequestManagerDto>

    fun deleteRequest(businessId: Long,employeeId: Long, requestId: Long): Completable
    /**
     * Manager Function
     */
    fun rejectRequest(
        businessId: Long,
        employeeId: Long,
        requestId: Long,
        reason: String
    ): Single<ExpenseRequestManagerDto>

    fun getExpenses(
        businessId: Long,
        page: Int,
        pageSize: Int
    ): Single<ExpenseList>

    /**
     * searchText is sent as the status filter alongside parameters; either may be null.
     */
    fun geExpenseRequestListManager(
        businessId: Long,
        expenseRequestParameters: ExpenseRequestParameters?,
        searchText: String?
    ): Single<ExpenseRequestDtoManagerList>

    fun getBusinessEmployeeList(businessId: Long): Single<ExpenseManagerEmployeeList>

    fun getBusinessLocationList(businessId: Long): Single<ExpenseManagerLocationList>

    fun getBusinessCategoryList(businessId: Long): Single<ExpenseManagerCategoryList>

    fun getExpenseInfoForBusiness(
        businessId: Long,
        expenseId:Long
    ): Single<ManagerExpenseInfoDto>

    /**
     * This upload takes a file path and a referenceId but no employeeId, unlike uploadAttachment
     * above.
     */
    fun uploadAttachmentToRequest(businessId: Long, mAttachmentFilePath: String, referenceId: Long): Completable


}
