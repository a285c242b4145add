/*
 * Turns expense writes into service calls and merges cached expense pages into one sorted list.
 * createExpense and updateExpense2 build the request lazily, send it, upload each new attachment
 * concurrently, reduce the upload results to one Boolean, and then run clearCache; submitExpense
 * sends deleteExpense and then clears as well. getExpenses watches one cache entry per 100-item
 * page, each loaded through fetchExpensesPage, which writes the fetched page back under the same
 * key. The category and tax code lists are both derived from the dashboard stream.
 */
package au.com.lordaro.torrinix.android.expense.data

import app.error.AppException as TorriNixThrowable
import au.com.lordaro.torrinix.android.dashboard.repository.DashboardRepository
import au.com.lordaro.torrinix.android.expense.sort.ExpenseIdComparator
import au.com.lordaro.torrinix.android.expense.model.CreateEditExpense
import au.com.lordaro.torrinix.android.expense.model.ExpenseCategoryList
import au.com.lordaro.torrinix.android.expense.model.TaxCodeList
import au.com.lordaro.torrinix.android.storage.SettingsStore
import au.com.lordaro.torrinix.android.user.model.CurrentUser
import au.com.lordaro.torrinix.android.watchContent
import com.torrinix.service.expense.ExpenseDto
import com.torrinix.service.expense.ExpenseList
import com.torrinix.service.expense.ExpenseService
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import java.util.Collections
import java.util.Random

/**
 * Talks to ExpenseService for writes and serves paged expense lists through SettingsStore caches.
 * Every public call is subscribed on mIoScheduler. Calls that need an employer fail with "not
 * supported" when employeeId is null.
 */
class ExpenseRepository2(
    private val mService: ExpenseService,
    private val mIoScheduler: Scheduler,
    private val mCurrentUser: CurrentUser,
    private val mObservableRepository: SettingsStore,
    private val dashboardUsecase: DashboardRepository
) : ExpenseRepository {

    /**
     * Sends updateExpense with expense.id, then uploads every new attachment under that same id,
     * each on its own io subscription. A failed upload becomes false instead of failing the
     * Single, but a failed update does fail it. The cache is cleared before the Boolean is
     * emitted.
     */
    override fun createExpense(expense: CreateEditExpense): Single<Boolean> {

        // When employeeId is null, no request is sent and the Single fails.
        mCurrentUser.employeeId?.let { employeeId ->

            return Single.defer(UpdateExpenseCallable(expense, employeeId))
                .flatMap { expenseRequest ->
                    mService.updateExpense(employeeId, expense.id, expenseRequest)
                        .toSingleDefault(expense)
                        .flatMap { updatedExpense ->
                            Observable.fromIterable(updatedExpense.newAttachmentExpenseList)
                                .flatMap { attachment ->
                                    mService.uploadAttachment(employeeId, attachment.filePath, updatedExpense.id)
                                        .toSingleDefault(true)
                                        .onErrorReturnItem(false)
                                        .toObservable()
                                        .subscribeOn(mIoScheduler)
                                }
                                .toList()
                                .map<Boolean>(UpdateExpenseAllSucceeded)
                        }
                }
                .flatMap { result ->
                    clearCache()
                        .toSingleDefault(result)
                }
                .subscribeOn(mIoScheduler)

        } ?: return Single.error(TorriNixThrowable("not supported"))
    }

    override fun getExpenses(endId: Int): Observable<ExpenseList> {

        val pageSize = 100
        val start = 1
        // Worked example: endId 250 gives max(1, 2) + 1 = 3 pages, and endId 200 gives max(1, 2) +
        // 0 = 2 pages. The result is at least 1, so mergeAndDeduplicate always has a first page.
        val pageCount = maxOf(1, endId / pageSize) + if (endId % pageSize == 0) 0 else 1
        val expensesPages: MutableList<Observable<ExpenseList>> = ArrayList()



        for (i in start..pageCount) {
            // The key uses page number i and the page size. The same i is passed as start to
            // fetchExpensesPage, which caches its result under this key.
            expensesPages.add(mObservableRepository.watchContent(ExpenseList::class.java, expensesCacheKey(i, pageSize)) {
                fetchExpensesPage(i, pageSize)
            }.subscribeOn(mIoScheduler))
        }
        // combineLatest emits only once every page has emitted, and then re-merges whenever any
        // page changes.
        return Observable.combineLatest(expensesPages) { results ->
            val expensesList = mergeAndDeduplicate(results)
            Collections.sort<ExpenseDto>(expensesList.all, ExpenseIdComparator())
            // Trims to endId items. For example, 3 pages holding 260 distinct expenses with endId
            // 250 keep the first 250 after sorting.
            if(expensesList.all.size> endId) {
                expensesList.setExpensesList(expensesList.all.subList(0, endId))
            }
            // True when the list reached endId, so 250 of 250 reports more, while 180 of 250 does
            // not.
            expensesList.setHasMoreExpenses(expensesList.all.size>= endId)
            return@combineLatest expensesList
        }.subscribeOn(mIoScheduler)
    }


    override fun isSyncEnabled(): Observable<Boolean> {
        // Uses page 1 with size 100, the same parameters getExpenses uses for its first page.
        return mService.watchExpensesNetworkSync(1, 100).subscribeOn(mIoScheduler)
    }

    /**
     * nextInt gives 0 to MAX_VALUE - 1, so the id lies between -(MAX_VALUE - 1) and 0 and differs
     * per call.
     */
    override fun getUserId() = -(Random().nextInt(Integer.MAX_VALUE)).toLong()

    override fun getExpenseCategoryList(): Observable<ExpenseCategoryList> {
        // distinctUntilChanged drops a dashboard emission whose category list equals the previous
        // one; getTaxCodeList filters tax codes the same way.
        return dashboardUsecase.observeDashboard()
            .map(ExpenseCategoriesExtractor)
            .map(ToExpenseCategoryList)
            .distinctUntilChanged()
    }

    override fun getTaxCodeList(): Observable<TaxCodeList> {
        return dashboardUsecase.observeDashboard()
            .map(TaxCodesExtractor)
            .map(ToTaxCodeList)
            .distinctUntilChanged()
    }

    override fun submitExpense(expense: CreateEditExpense): Completable {
        return mCurrentUser.employeeId
            ?.let { employeeId -> mService.deleteExpense(employeeId, expense.id).andThen(clearCache()).subscribeOn(mIoScheduler) }
            ?: Completable.error(TorriNixThrowable("not supported"))
    }

    override fun updateExpense2(expense: CreateEditExpense): Single<Boolean> {

        mCurrentUser.employeeId?.let { employeeId ->

            return Single.defer(AddExpenseCallable(expense, employeeId))
                .flatMap { json ->
                    mService.addExpense(employeeId, json).flatMap { response ->
                        val id = response.id
                        // Attachments are uploaded under the id returned by addExpense, not
                        // expense.id; the lambda destructures each attachment to its filePath.
                        Observable.fromIterable(expense.newAttachmentExpenseList)
                            .flatMap{ (filePath) ->
                                mService.uploadAttachment(employeeId, filePath, id)
                                    .toSingleDefault(true)
                                    .onErrorReturnItem(false)
                                    .toObservable()
                                    .subscribeOn(mIoScheduler)
                            }
                            .toList()
                            .map<Boolean>(AddExpenseAllSucceeded)
                    }
                }
                .flatMap { result ->
                    clearCache().toSingleDefault(result)
                }
                .subscribeOn(mIoScheduler)

        } ?: return Single.error(TorriNixThrowable("not supported"))
    }

    /**
     * For every cached key under "list_expenses", sets the stored list's received time to 0 and
     * writes it back, so the next watch fetches the page again.
     */
    override fun clearCache(): Completable {
        // toList waits for every key's observe stream to complete, so the Completable finishes
        // only after all of those streams do.
        return mObservableRepository.keysStartingWith("list_expenses")
            .flatMap { keys ->
                Observable.fromIterable(keys)
                    .flatMap { key -> mObservableRepository.observe(ExpenseList::class.java, key)
                        .map(ClearReceivedTime)
                        .doOnNext(mObservableRepository.putConsumer(key)) }
                    .toList()
            }
            .toCompletable()
            .subscribeOn(mIoScheduler)
    }

    /**
     * For example, page 2 of 100 gives "list_expensesfrom2to100", which begins with the prefix
     * that clearCache scans.
     */
    private fun expensesCacheKey(start: Int, pageSize: Int) =
        "list_expensesfrom${start}to$pageSize"

    /**
     * On success the page is stored under the same key getExpenses watches, which pushes the new
     * data to that watcher.
     */
    fun fetchExpensesPage(start: Int, pageSize: Int): Single<ExpenseList> {
        mCurrentUser.employeeId?.let {
            return mService.getExpenses(it, start, pageSize)
                .doOnSuccess(mObservableRepository.putConsumer(expensesCacheKey(start, pageSize)))
                .subscribeOn(mIoScheduler)
        } ?: return Single.error(TorriNixThrowable("not supported"))
    }

    /**
     * combineLatest hands over Array<Any>, hence the casts. Pages are flattened in order and the
     * first occurrence of each id is kept. The received time comes from page 1, and the error from
     * the first page that has one.
     */
    private fun mergeAndDeduplicate(lists: Array<Any>): ExpenseList {
        return ExpenseList(lists.asSequence()
            .flatMap { (it as ExpenseList).all.asSequence() }
            .distinctBy { it.id }
            .toMutableList(),
            timeMsReceived = (lists[0] as ExpenseList).timeMsReceived,
            error = when {
                lists.any{ (it as ExpenseList).hasError() } -> (lists.first { (it as ExpenseList).hasError() } as ExpenseList).error
                else -> null
            }
        )
    }
}
