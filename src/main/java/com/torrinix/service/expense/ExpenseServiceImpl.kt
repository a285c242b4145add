/*
 * Forwards expense and expense-request operations to the injected ExpenseApi, wrapping list
 * responses in model types and passing lookup and list reads through ObjectCache. Attachment
 * uploads turn a file path into a one-entry multipart map and pick an endpoint. The expense list
 * and expense-request list reads are each tied to a BehaviorSubject<Boolean> in the shared
 * mapKeyPublisherNetworkSync map, keyed by a string built from the query. A watch call and a fetch
 * with the same arguments therefore reach the same subject, whichever comes first. Subjects are
 * created on demand starting at false and are never removed from the map.
 */
package com.torrinix.service.expense

import com.torrinix.service.pagination.Pagination

import app.date.reportSyncStatus
import app.datetime.DatePattern
import app.datetime.prettyPrint
import app.date.DateUtils
import app.network.api.ObjectCache

import io.reactivex.Completable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Observable
import io.reactivex.Single

import java.io.File
import java.util.HashMap

import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * The sync map is supplied from outside, so its subjects are shared with any other holder of the
 * same map instance.
 */
class ExpenseServiceImpl(
    private val api: ExpenseApi,
    private val mapKeyPublisherNetworkSync: HashMap<String, BehaviorSubject<Boolean>>
) : ExpenseService {

    override fun addExpense(businessId: Long, newExpense: NewExpenseRequestDto): Single<PostExpenseResponseDto> {
        return api.createExpense(businessId, newExpense)
    }

    override fun updateExpense(businessId: Long, expenseId: Long, newExpense: NewExpenseRequestDto): Completable {
        return api.updateExpense(businessId, expenseId, newExpense)
    }

    override fun deleteExpense(businessId: Long, expenseId: Long): Completable {
        return api.deleteExpense(businessId, expenseId)
    }

    override fun uploadAttachment(businessId: Long, filePath: String, expenseId: Long, requestId: Long?
    ): Completable {
        val map: MutableMap<String, RequestBody> = HashMap()
        val file = File(filePath)
        // The media type is fixed to image/jpeg whatever the file's extension is.
        val fileBody = RequestBody.create(MediaType.parse("image/jpeg"), file)
        // The part name also carries the file name of the multipart form field
        map["document\"; filename=\"${file.name}"] = fileBody
        // A null requestId sends the file to the expense itself; otherwise the request endpoint
        // gets both the request id and the expense id.
        return if (requestId == null) {
            api.uploadAttachmentAgainstExpense(businessId, expenseId, map)
        } else {
            api.uploadAttachmentAgainstExpenseRequest(businessId, requestId,expenseId, map)
        }
    }

    /**
     * Builds the same part as uploadAttachment and always posts to the expense endpoint, matching
     * uploadAttachment with a null requestId.
     */
    override fun uploadAttachmentToRequest(businessId: Long, filePath: String, expenseId: Long): Completable {
        val map: MutableMap<String, RequestBody> = HashMap()
        val file = File(filePath)
        val fileBody = RequestBody.create(MediaType.parse("image/jpeg"), file)
        map["document\"; filename=\"${file.name}"] = fileBody
        return api.uploadAttachmentAgainstExpense(businessId, expenseId, map)
    }

    override fun getBusinessLocationList(businessId: Long
    ): Single<ExpenseManagerLocationList> {
        // The raw response is wrapped in a list model before caching; the employee and category
        // reads below follow the same pattern.
        val single = api.getBusinessExpenseLocationList(businessId).map {
            ExpenseManagerLocationList(it)
        }
        return ObjectCache.cacheSingle(single)
    }

    override fun getBusinessEmployeeList(businessId: Long
    ): Single<ExpenseManagerEmployeeList> {
        val single = api.getBusinessExpenseEmployeeList(businessId).map {
            ExpenseManagerEmployeeList(it)
        }
        return ObjectCache.cacheSingle(single)
    }

    override fun getBusinessCategoryList(businessId: Long
    ): Single<ExpenseManagerCategoryList> {
        val single = api.getBusinessExpenseCategoryList(businessId).map {
            ExpenseManagerCategoryList(it)
        }
        return ObjectCache.cacheSingle(single)
    }

    override fun getExpenses(
        employeeId: Long, page: Int, pageSize: Int
    ): Single<ExpenseList> {
        return api.getExpenseList(employeeId, page, pageSize).map {
            ExpenseList(it, false)
        }.let {
            // The sync key uses only page and pageSize, not employeeId, so two employees fetched
            // with the same paging report into one subject.
            ObjectCache.cacheSingle(it).reportSyncStatus(getExpensesNetworkSync(page, pageSize))
        }
    }

    override fun watchExpensesNetworkSync(page: Int, pageSize: Int
    ): Observable<Boolean> {
        // Returns the subject getExpenses reports into, creating it at false if no fetch with this
        // paging has happened yet.
        return getExpensesNetworkSync(page, pageSize)
    }

    //ExpenseRequestManager
    override fun getExpenseInfoForBusiness(
        businessId: Long, expenseId: Long
    ): Single<ManagerExpenseInfoDto> {
        return api.getExpenseInfoForBusiness(businessId, expenseId)
    }

    override fun approveRequest(
        businessId: Long,
        requestId: Long,
        employeeId: Long
    ): Single<ExpenseRequestManagerDto> {
        return api.approveExpenseRequest(businessId, requestId, employeeId)
    }

    override fun rejectRequest(
        businessId: Long,
        requestId: Long,
        employeeId: Long,
        reason: String
    ): Single<ExpenseRequestManagerDto> {
        return api.declineExpenseRequest(
            businessId, requestId, employeeId, DeclineExpenseRequestDto(reason)
        )
    }

    override fun deleteRequest(businessId: Long, requestId: Long, employeeId: Long
    ): Completable {
        return api.cancelExpenseRequest(businessId, requestId, employeeId)
    }

    override fun updateExpense(
        businessId: Long,
        employeeId: Long,
        expenseId: Long,
        newExpense: NewExpenseRequestDto
    ): Single<ExpenseRequestManagerDto> {
        return api.updateExpenseRequest(employeeId, businessId, expenseId, newExpense)
    }

    override fun geExpenseRequestListManager(
        businessId: Long,
        parameters: ExpenseRequestParameters?,
        searchText: String?
    ): Single<ExpenseRequestDtoManagerList> {
        // Each date bound becomes an ISO 8601 string; a null at any level (parameters, date or the
        // bound) leaves it null.
        val dateFrom = parameters?.date?.dateFrom?.let {
            it.prettyPrint(DatePattern.ISO_8601)
        }
        val dateTo = parameters?.date?.dateTo?.let {
            it.prettyPrint(DatePattern.ISO_8601)
        }
        val employeeId: Long? = parameters?.employee?.id
        val locationId: Long? = parameters?.location?.id
        // With null parameters every filter and paging argument is null, and only businessId and
        // searchText come from the caller.
        return api.searchExpensesForBusiness(
            businessId, searchText, dateFrom, dateTo, employeeId, locationId,
            parameters?.expenseCategoryId, parameters?.groupBy, parameters?.pageSize,
            parameters?.currentPage
        ).map {
            // Rebuilds the response as a list plus Pagination and caches it with
            // ObjectCache.cacheValue as a side effect of each successful emission.
            it.run {
                ExpenseRequestDtoManagerList(
                    list, Pagination(currentPage, itemCount, pageCount, pageSize)
                ).apply {
                    ObjectCache.cacheValue(this)
                }
            }
        }.let {
            // The sync key is built from businessId and parameters but not searchText, so searches
            // that differ only in text share one subject.
            it.reportSyncStatus(getExpenseRequestsNetworkSync(businessId, parameters))
        }
    }

    override fun watchExpenseRequestNetworkSync(
        businessId: Long, filter: ExpenseRequestParameters
    ): Observable<Boolean> {
        return getExpenseRequestsNetworkSync(businessId, filter)
    }

    private fun getExpenseRequestsNetworkSync(
        businessId: Long, parameters: ExpenseRequestParameters?
    ): BehaviorSubject<Boolean> {
        val key = getRequestsNetworkSyncName(businessId, parameters)
        // Returns the stored subject, or creates one starting at false and stores it so later
        // calls with the same key get that instance.
        return mapKeyPublisherNetworkSync[key] ?: BehaviorSubject.createDefault(false).apply {
            mapKeyPublisherNetworkSync[key] = this
        }
    }

    private fun getRequestsNetworkSyncName(businessId: Long, parameters: ExpenseRequestParameters?
    ): String = "expenseRequest $businessId $parameters"

    private fun getExpensesNetworkSync(page: Int, pageSize: Int
    ): BehaviorSubject<Boolean> {
        val key = getNetworkSyncName(page, pageSize)
        return mapKeyPublisherNetworkSync[key] ?: BehaviorSubject.createDefault(false).apply {
            mapKeyPublisherNetworkSync[key] = this
        }
    }

    /**
     * Page 1 of size 20 gives "expense 1 20"; the different prefixes keep these keys apart from
     * the request keys in the shared map.
     */
    private fun getNetworkSyncName(page: Int, pageSize: Int): String = "expense $page $pageSize"

}
