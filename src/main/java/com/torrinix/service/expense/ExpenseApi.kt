/*
 * Declares the Retrofit HTTP endpoints for expenses in two sets: an employee self-service set
 * addressed by employee id, and a manager set addressed by business id and usually the manager's
 * employee id. Retrofit builds each request from the annotations, and the returned RxJava Single
 * or Completable sends it only when subscribed. The location, category and employee lookups give
 * the ids that the manager search takes as filters. Attachments go up through a separate multipart
 * PUT whose path needs the expense id, so the expense must exist first.
 */
package com.torrinix.service.expense

import com.torrinix.service.leave.model.ManagedEmployeeDto
import com.torrinix.service.timesheet.LocationDto
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.Query

interface ExpenseApi {

    // ESS
    @GET("api/v2/ess/{employeeId}/expense")
    fun getExpenseList(
        @Path("employeeId") employeeId: Long,
        @Query("currentPage") currentPage: Int,
        @Query("pageSize") pageSize: Int,

        ) : Single<List<ExpenseDto>>

    /**
     * Unlike updateExpense, this returns a parsed body instead of a bare Completable, so the
     * caller receives the server's reply for the new expense.
     */
    @POST("api/v2/ess/{employeeId}/expense")
    fun createExpense(@Path("employeeId") employeeId: Long, @Body request: NewExpenseRequestDto): Single<PostExpenseResponseDto>

    /**
     * Sends the same request shape used for creation; the caller learns only success or failure.
     */
    @PUT("api/v2/ess/{employeeId}/expense/{expenseId}")
    fun updateExpense(@Path("employeeId") employeeId: Long,
                      @Path("expenseId") expenseId: Long,
                      @Body requestDto: NewExpenseRequestDto): Completable

    @DELETE("api/v2/ess/{employeeId}/expense/{expenseId}")
    fun deleteExpense(@Path("employeeId") employeeId: Long, @Path("expenseId") expenseId: Long): Completable

    /**
     * Each map key becomes a part name and its RequestBody the part content, so the caller chooses
     * the part names the server reads.
     */
    @Multipart
    @PUT("api/v2/ess/{employeeId}/expense/{expenseId}/attachment")
    fun uploadAttachmentAgainstExpense(
        @Path("employeeId") employeeId: Long,
        @Path("expenseId") expenseId: Long,
        @PartMap fileMap: MutableMap<String, RequestBody>
    ): Completable

    //Manager - expense requests
    @GET("api/v2/business/{businessId}/manager/{employeeId}/expense/reference")
    fun getExpenseInfoForBusiness(
        @Path("businessId") businessId: Long,
        @Path("employeeId") employeeId: Long
    ): Single<ManagerExpenseInfoDto>

    /**
     * Retrofit leaves a query parameter out of the URL when its value is null, so any filter or
     * paging value passed as null is simply not sent.
     */
    @GET("api/v2/business/{businessId}/manager/expense")
    fun searchExpensesForBusiness(
        @Path("businessId") businessId: Long,

        @Query("status") status: String?,
        @Query("fromDate") fromDate: String?,
        @Query("toDate") toDate: String?,
        @Query("employeeId") employeeId: Long?,
        @Query("locationId") locationId: Long?,
        @Query("expenseCategoryId") expenseCategoryId: Long?,
        @Query("groupBy") groupBy : String?,

        @Query("pageSize") pageSize: Int?,
        @Query("currentPage") currentPage: Int?
    ): Single<ExpenseResultPaginatedDto>

    /**
     * Approve and decline both return the expense in its manager-side form after the change.
     */
    @POST("api/v2/business/{businessId}/manager/{employeeId}/expense/{expenseId}/approve")
    fun approveExpenseRequest(
        @Path("businessId") businessId: Long,
        @Path("employeeId") employeeId: Long,
        @Path("expenseId") expenseId: Long): Single<ExpenseRequestManagerDto>

    /**
     * The reason is serialised as a JSON body with one reason field.
     */
    @POST("api/v2/business/{businessId}/manager/{employeeId}/expense/{expenseId}/decline")
    fun declineExpenseRequest(
        @Path("businessId") businessId: Long,
        @Path("employeeId") employeeId: Long,
        @Path("expenseId") expenseId: Long,
        @Body declineReason: DeclineExpenseRequestDto
    ): Single<ExpenseRequestManagerDto>

    /**
     * Here employeeId comes before businessId, unlike approve and decline. Retrofit binds path
     * values by name, so the URL is correct, but callers passing arguments by position must follow
     * this order.
     */
    @PUT("api/v2/business/{businessId}/manager/{employeeId}/expense/{expenseId}")
    fun updateExpenseRequest(
        @Path("employeeId") employeeId: Long,
        @Path("businessId") businessId: Long,
        @Path("expenseId") expenseId: Long,
        @Body request: NewExpenseRequestDto
    ): Single<ExpenseRequestManagerDto>

    /**
     * Reports only completion or an error, with no body.
     */
    @DELETE("api/v2/business/{businessId}/manager/{employeeId}/expense/{expenseId}")
    fun cancelExpenseRequest(
        @Path("businessId") businessId: Long,
        @Path("employeeId") employeeId: Long,
        @Path("expenseId") expenseId: Long
    ): Completable

    /**
     * Shares the employeeId-then-businessId parameter order of updateExpenseRequest, and builds
     * its multipart parts from the map in the same way as the employee upload.
     */
    @Multipart
    @PUT("api/v2/business/{businessId}/manager/{employeeId}/expense/{expenseId}/attachment")
    fun uploadAttachmentAgainstExpenseRequest(
        @Path("employeeId") employeeId: Long,
        @Path("businessId") businessId: Long,
        @Path("expenseId") expenseId: Long,
        @PartMap fileMap: MutableMap<String, RequestBody>
    ): Completable

    /**
     * Retrofit rejects a null path value at call time, so although these lookups accept Long?,
     * businessId must be set before calling.
     */
    @GET("api/v2/business/{businessId}/manager/expense/locations")
    fun getBusinessExpenseLocationList(@Path("businessId") businessId: Long?) : Single<List<LocationDto>>

    @GET("api/v2/business/{businessId}/manager/expense/categories")
    fun getBusinessExpenseCategoryList(@Path("businessId") businessId: Long?) : Single<List<ExpenseCategoryDto>>

    @GET("api/v2/business/{businessId}/manager/expense/employees")
    fun getBusinessExpenseEmployeeList(@Path("businessId") businessId: Long?) : Single<List<ManagedEmployeeDto>>
}
