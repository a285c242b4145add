/*
 * Serves expense data for a manager: it calls ExpenseService with the current user's managerId,
 * stores expense requests in a local DAO and keeps reference lists (locations, employees,
 * categories, per-employee info) in a SettingsStore under string keys. Each watch method observes
 * one store key and passes a fetch lambda that uses the same key. Each refresh method runs that
 * same fetch, which goes through ObservableCache under the key and writes the response back into
 * the store. Save, approve, reject and id-list calls pass service responses through
 * cacheRequestIds, which saves requests to the DAO and returns ids with pagination. Any call
 * needing a managerId fails with AppException when it is null.
 */
package au.com.lordaro.torrinix.android.expense.data

import app.error.AppException
import app.network.mapNetworkErrors
import au.com.lordaro.torrinix.android.ObservableCache
import au.com.lordaro.torrinix.android.expense.dao.ExpenseRequestRepository as ExpenseManagerDao
import au.com.lordaro.torrinix.android.expense.model.CreateEditExpense
import au.com.lordaro.torrinix.android.expense.model.ExpenseRequest
import au.com.lordaro.torrinix.android.expense.model.ManagerExpenseInfo
import au.com.lordaro.torrinix.android.phone.toSingle
import au.com.lordaro.torrinix.android.storage.SettingsStore
import au.com.lordaro.torrinix.android.user.model.CurrentUser
import au.com.lordaro.torrinix.android.watchContent
import com.torrinix.service.expense.ExpenseCategoryDto
import com.torrinix.service.expense.ExpenseManagerCategoryList
import com.torrinix.service.expense.ExpenseManagerEmployeeList
import com.torrinix.service.expense.ExpenseManagerLocationList
import com.torrinix.service.expense.ExpenseRequestDtoManagerList
import com.torrinix.service.expense.ExpenseRequestParameters
import com.torrinix.service.expense.ExpenseService
import com.torrinix.service.leave.model.ManagedEmployeeDto
import com.torrinix.service.pagination.PaginatedListIds
import com.torrinix.service.pagination.Pagination
import com.torrinix.service.timesheet.LocationDto
import com.torrinix.service.timesheet.LocationListDto
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single

/**
 * Each string key is used three ways: watched in observableRepository, shared through
 * clusterRequest.cachedObservable and written with putConsumer. A watch method and its refresh
 * method must therefore use the same literal.
 */
class ExpenseManagerRepository(
    private val expenseService: ExpenseService,
    private val ioScheduler: Scheduler,
    private val currentUser: CurrentUser,
    private val expenseManagerDao: ExpenseManagerDao,
    private val observableRepository: SettingsStore,
    private val clusterRequest: ObservableCache
) : ExpenseRequestRepository {

    /**
     * The store key and the fetch key are the same, so a fetched ExpenseManagerLocationList is
     * stored under the key this method watches. The map strips the wrapper down to its list.
     */
    override fun watchLocations(): Observable<List<LocationDto>> {
        return observableRepository
            .watchContent(
                ExpenseManagerLocationList::class.java,
                "expenseManagerLocation"
            ) { fetchLocationList("expenseManagerLocation") }
            .map { it.list }
            .subscribeOn(ioScheduler)
    }

    /**
     * Reads only from the local DAO and makes no network call, so it only finds requests that
     * cacheRequestIds has saved before.
     */
    override fun getExpenseRequest(expenseId: Long): Single<ExpenseRequest> =
        expenseManagerDao.get(expenseId).subscribeOn(ioScheduler)

    /**
     * Emits true only when the update succeeds and every new attachment uploads. A failed update
     * is an error, while a failed upload only turns the result to false.
     */
    override fun saveExpense(expense: CreateEditExpense): Single<Boolean> {
        val managerId = currentUser.managerId
            ?: return Single.error(AppException("nor supported"))
        // The employee id arrives as a String: "42" becomes 42L, while null or "abc" ends the call
        // with an error before any request is made.
        val employeeId = expense.employeeId?.toLongOrNull()
            ?: return Single.error(AppException("Employee id is not a Long = ${expense.employeeId}}"))
        // defer runs toExpenseDto when the Single is subscribed, on ioScheduler, so a conversion
        // failure becomes an error of the returned Single. The single returned DTO is wrapped in a
        // list so cacheRequestIds can store it. Uploads run through flatMap, so they may finish
        // out of order, which does not change the all check. With no new attachments the list is
        // empty and all returns true.
        return Single.defer { expense.toExpenseDto(employeeId).toSingle() }
            .flatMap { dto ->
                expenseService.updateExpense(managerId, employeeId, expense.id, dto)
                    .map { expenseRequestManagerDto -> ExpenseRequestDtoManagerList(listOf(expenseRequestManagerDto), Pagination.NotFound()) }
                    .mapNetworkErrors()
                    .cacheRequestIds()
                    .map { expense }
                    .flatMap {
                        // Upload every new attachment of the saved expense
                        Observable.fromIterable(expense.newAttachmentExpenseList).flatMap { attachment ->
                            expenseService.uploadAttachment(employeeId, attachment.filePath, expense.id, managerId)
                                .toSingleDefault(true)
                                .onErrorReturnItem(false)
                                .toObservable()
                                .subscribeOn(ioScheduler)
                        }.toList()
                    }
                    .map { results -> results.all { it } } // true only when every attachment was uploaded
            }
            .subscribeOn(ioScheduler)
    }

    override fun watchExpenseRequests(expenseIdList: List<Long>, status: List<String>?): Flowable<List<ExpenseRequest>> {
        // A null or empty status list means no filter: status ["pending"] queries by ids and
        // statuses, while null or [] falls through to all requests for the ids.
        return status?.takeIf { it.isNotEmpty() }?.let { filter ->
            expenseManagerDao.fetchByIdsAndStatuses(expenseIdList, filter)
                .sortByIdOrder(expenseIdList)
                .subscribeOn(ioScheduler)
        } ?: run {
            watchAllExpenseRequests(expenseIdList)
        }
    }

    /**
     * Returns DAO rows for the ids in the order of expenseIdList, not in DAO order.
     */
    fun watchAllExpenseRequests(expenseIdList: List<Long>): Flowable<List<ExpenseRequest>> =
        expenseManagerDao.fetchByIds(expenseIdList)
            .sortByIdOrder(expenseIdList)
            .subscribeOn(ioScheduler)

    override fun watchManagedEmployees(): Observable<List<ManagedEmployeeDto>> {
        return observableRepository
            .watchContent(
                ExpenseManagerEmployeeList::class.java,
                "expenseManagerEmployees"
            ) { fetchEmployeeList("expenseManagerEmployees") }
            .map { it.list }
            .subscribeOn(ioScheduler)
    }

    /**
     * Runs the shared category fetch only for its side effect of writing the store; the fetched
     * list is dropped.
     */
    override fun refreshExpenseCategories(): Completable = fetchExpenseCategoryList("expenseManagerExpenseCategory").toCompletable()

    /**
     * Always filters on the fixed status "pending", whatever statuses the caller would otherwise
     * use.
     */
    override fun watchExpenseRequestsByIds(expenseIdList: List<Long>): Flowable<List<ExpenseRequest>> =
        expenseManagerDao.fetchByIdsForEmployee(expenseIdList, "pending")
            .sortByIdOrder(expenseIdList)
            .subscribeOn(ioScheduler)

    /**
     * The returned DTO goes through cacheRequestIds, so the local copy of the request is updated
     * with what the server sent back.
     */
    override fun approveExpense(expenseId: Long, employeeId: String): Completable {
        val managerId = currentUser.managerId
            ?: return Completable.error(AppException("nor supported"))
        return employeeId.toLongOrNull()
            ?.let { employeeId ->
                expenseService.approveRequest(managerId, employeeId, expenseId)
                    .map { dto -> ExpenseRequestDtoManagerList(listOf(dto), Pagination.NotFound()) }
                    .cacheRequestIds()
                    .toCompletable()
                    .subscribeOn(ioScheduler)
            }
            ?: Completable.error(AppException("employeeId should be a long: $employeeId"))
    }

    override fun refreshLocations(): Completable = fetchLocationList("expenseManagerLocation").toCompletable()

    /**
     * The local row is removed only after the server call completes. On a server error the DAO
     * keeps the request.
     */
    override fun deleteExpense(expenseId: Long, employeeId: String): Completable {
        val managerId = currentUser.managerId
            ?: return Completable.error(AppException("nor supported"))
        return employeeId.toLongOrNull()
            ?.let { employeeId ->
                expenseService.deleteRequest(managerId, employeeId, expenseId)
                    .doOnComplete { expenseManagerDao.deleteById(expenseId) }
                    .subscribeOn(ioScheduler)
            }
            ?: Completable.error(AppException("employeeId should be a long: $employeeId"))
    }
    override fun refreshManagedEmployees(): Completable = fetchEmployeeList("expenseManagerEmployees").toCompletable()

    /**
     * The key includes the employee id, for example 7 gives "expenseManagerInfo7", so each
     * employee's info is cached and watched separately.
     */
    override fun refreshManagerExpenseInfo(employeeId: Long): Completable =
        fetchExpenseInfo("expenseManagerInfo" + employeeId, employeeId).toCompletable()

    override fun watchManagerExpenseInfo(employeeId: Long): Observable<ManagerExpenseInfo> {
        // Must match the key built in refreshManagerExpenseInfo so both share one store entry and
        // one cached request.
        val key = "expenseManagerInfo" + employeeId
        return observableRepository
            .watchContent(ManagerExpenseInfo::class.java, key) { fetchExpenseInfo(key, employeeId) }
            .subscribeOn(ioScheduler)
    }

    override fun hasPendingRequests(filter: ExpenseRequestParameters): Observable<Boolean> {
        // Goes straight to the service and neither reads nor writes the DAO.
        return currentUser.managerId?.let {
            expenseService.watchExpenseRequestNetworkSync(it, filter)
                .subscribeOn(ioScheduler)
        } ?: Observable.error(AppException("nor supported"))
    }

    override fun watchExpenseCategories(): Observable<List<ExpenseCategoryDto>> =
        observableRepository.watchContent(
            ExpenseManagerCategoryList::class.java,
            "expenseManagerExpenseCategory"
        ) { fetchExpenseCategoryList("expenseManagerExpenseCategory") }
            .map { it.list }
            .subscribeOn(ioScheduler)

    /**
     * The rejection reason is only passed to the service; the stored copy comes from the DTO the
     * server returns.
     */
    override fun rejectWithReason(expenseId: Long, employeeId: String, withReason: String): Completable {
        val managerId = currentUser.managerId
            ?: return Completable.error(AppException("nor supported"))
        return employeeId.toLongOrNull()
            ?.let { employeeId ->
                expenseService.rejectRequest(managerId, employeeId, expenseId, withReason)
                    .map { expenseRequestManagerDto -> ExpenseRequestDtoManagerList(listOf(expenseRequestManagerDto), Pagination.NotFound()) }
                    .cacheRequestIds()
                    .toCompletable()
                    .subscribeOn(ioScheduler)
            }
            ?: Completable.error(AppException("employeeId should be a long: $employeeId"))
    }

    override fun fetchExpenseRequestIds(parameters: ExpenseRequestParameters?): Single<PaginatedListIds> {
        val managerId = currentUser.managerId
            ?: return Single.error(AppException("nor supported"))
        // Only processed, pending, declined or approved, in any case, are passed on. takeIf keeps
        // the original text, so "Approved" is sent as "Approved". Any other value, or null
        // parameters, gives a null filterStatus.
        val filterStatus = parameters?.status?.takeIf {
            val lowerStatus = it.toLowerCase()
            lowerStatus == "processed" ||
                    lowerStatus == "pending" ||
                    lowerStatus == "declined" ||
                    lowerStatus == "approved"
        }
        return expenseService.geExpenseRequestListManager(managerId, parameters, filterStatus)
            .cacheRequestIds()
            .subscribeOn(ioScheduler)
    }

    /**
     * Concurrent calls with the same key go through clusterRequest. doOnSuccess writes the
     * response into the store, which is what watchLocations observes. firstOrError turns an empty
     * source into a NoSuchElementException error.
     */
    private fun fetchLocationList(forceCacheKey: String): Single<ExpenseManagerLocationList> {
        val managerId = currentUser.managerId
            ?: return Single.error(AppException("nor supported"))
        return clusterRequest.cachedObservable(forceCacheKey) {
            expenseService.getBusinessLocationList(managerId)
                .doOnSuccess(observableRepository.putConsumer(forceCacheKey))
                .subscribeOn(ioScheduler)
                .toObservable()
        }.firstOrError()
    }

    /**
     * Same pattern as fetchLocationList, but for the managed employee list.
     */
    private fun fetchEmployeeList(forceCacheKey: String): Single<ExpenseManagerEmployeeList> {
        val managerId = currentUser.managerId
            ?: return Single.error(AppException("nor supported"))
        return clusterRequest.cachedObservable(forceCacheKey) {
            expenseService.getBusinessEmployeeList(managerId)
                .doOnSuccess(observableRepository.putConsumer(forceCacheKey))
                .subscribeOn(ioScheduler)
                .toObservable()
        }.firstOrError()
    }

    /**
     * Same pattern as fetchLocationList, but for expense categories.
     */
    private fun fetchExpenseCategoryList(forceCacheKey: String): Single<ExpenseManagerCategoryList> {
        val managerId = currentUser.managerId
            ?: return Single.error(AppException("nor supported"))
        return clusterRequest.cachedObservable(forceCacheKey) {
            expenseService.getBusinessCategoryList(managerId)
                .doOnSuccess(observableRepository.putConsumer(forceCacheKey))
                .subscribeOn(ioScheduler)
                .toObservable()
        }.firstOrError()
    }

    /**
     * Missing fields get defaults before storing: no location list gives an empty LocationListDto,
     * null tax codes or categories give empty lists, and a null default location gives 0.
     * mapNetworkErrors comes before doOnSuccess, so only successfully mapped info is written.
     */
    private fun fetchExpenseInfo(forceCacheKey: String, employeeId: Long): Single<ManagerExpenseInfo> {
        val managerId = currentUser.managerId
            ?: return Single.error(AppException("nor supported"))
        return clusterRequest.cachedObservable(forceCacheKey) {
            expenseService.getExpenseInfoForBusiness(managerId, employeeId)
                .map { entity ->
                    ManagerExpenseInfo(
                        entity.locationList ?: LocationListDto(),
                        entity.taxCodes.toTaxCodes() ?: emptyList(),
                        entity.expenseCategories ?: emptyList(),
                        entity.defaultLocationId ?: 0
                    )
                }
                .mapNetworkErrors()
                .doOnSuccess(observableRepository.putConsumer(forceCacheKey))
                .subscribeOn(ioScheduler)
                .toObservable()
        }.firstOrError()
    }

    /**
     * Every successful response passes through here before its ids reach the caller, which keeps
     * the DAO in step with the server.
     */
    private fun Single<ExpenseRequestDtoManagerList>.cacheRequestIds(): Single<PaginatedListIds> {
        val managerId = currentUser.managerId
            ?: return Single.error(AppException("nor supported"))
        return this.flatMap { result ->
            // CACHE
            Single.defer {
                // The trim runs before this batch is saved, so the newly fetched requests are not
                // affected by it.
                expenseManagerDao.deleteAllButNewest(1000L)
                val saveList = mutableListOf<ExpenseRequest>()
                // An item that fails toExpenseRequest is logged and skipped, and the rest of the
                // batch is still saved.
                result.list.forEach { item ->
                    val expense = try {
                        item.toExpenseRequest(managerId = managerId)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                    expense?.let {
                        saveList.add(it)
                    }
                }
                expenseManagerDao.saveAll(saveList)
                // The ids below come from result.list, not saveList, so skipped items still
                // appear. With 3 items and 1 failure, 2 rows are saved but 3 ids are returned.
                Single.just(result)
            }
        }.map { result -> PaginatedListIds(result.list.map { it.id }, result.pagination, result.timeMsReceived) }
    }

    // Keeps the requests in the order of the given id list
    private fun Flowable<List<ExpenseRequest>>.sortByIdOrder(expenseIdList: List<Long>): Flowable<List<ExpenseRequest>> =
        map { list ->
            val orderById = expenseIdList.withIndex().associate { it.value to it.index }
            // Each id maps to its position: with ids [5, 2, 9] and rows [2, 9, 5] the result is
            // [5, 2, 9]. A row whose id is not in the list gets a null key, which sortedBy places
            // first. For a duplicate id, associate keeps its last index.
            list.sortedBy { orderById[it.id] }
        }

}
