package com.torrinix.service.expense

import i.a.b
import i.a.o
import i.a.s

interface ExpenseService {

    /**
     * requestId defaults to null. Implementations inherit this default and cannot declare another.
     */
    fun uploadAttachment(businessId: Long,fileName: String, employeeId: Long, requestId: Long? = null): b

    fun addExpense(businessId: Long,request: NewExpenseRequestDto): s<PostExpenseResponseDto>

    /**
     * Takes no businessId, unlike every other call here.
     */
    fun watchExpensesNetworkSync(
        page: Int,
        pageSize: Int
    ): o<Boolean>

    fun watchExpenseRequestNetworkSync(
        businessId: Long,
        parameters: ExpenseRequestParameters
    ): o<Boolean>

    /**
     * This overload is keyed by expenseId alone. The next one addresses a request by employee and
     * request id and returns the updated request.
     */
    fun updateExpense(businessId: Long,expenseId: Long, updatedExpenseProp: NewExpenseRequestDto): b

    fun updateExpense(businessId: Long,employeeId: Long, requestId: Long, updatedExpenseProp: NewExpenseRequestDto): s<ExpenseRequestManagerDto>

    fun deleteExpense(businessId: Long,expenseId: Long): b

    fun approveRequest(businessId: Long,employeeId: Long, requestId: Long): s<ExpenseRequestManagerDto>

    fun deleteRequest(businessId: Long,employeeId: Long, requestId: Long): b
    /**
     * Manager Function
     */
    fun rejectRequest(
        businessId: Long,
        employeeId: Long,
        requestId: Long,
        reason: String
    ): s<ExpenseRequestManagerDto>

    fun getExpenses(
        businessId: Long,
        page: Int,
        pageSize: Int
    ): s<ExpenseList>

    /**
     * timeZoneId is passed alongside parameters, which carry no time zone of their own.
     */
    fun geExpenseRequestListManager(
        businessId: Long,
        expenseRequestParameters: ExpenseRequestParameters,
        timeZoneId: String
    ): s<ExpenseRequestDtoManagerList>

    fun getBusinessEmployeeList(businessId: Long): s<ExpenseManagerEmployeeList>

    fun getBusinessLocationList(businessId: Long): s<ExpenseManagerLocationList>

    fun getBusinessCategoryList(businessId: Long): s<ExpenseManagerCategoryList>

    fun getExpenseInfoForBusiness(
        businessId: Long,
        expenseId:Long
    ): s<ManagerExpenseInfoDto>

    fun uploadAttachmentToRequest(businessId: Long, mAttachmentFilePath: String, referenceId: Long): b


}
