/*
 * Loads the expense list in growing pages: a BehaviorSubject holds how many items to request and
 * starts at 30. Each emission runs loadExpenses, which replaces the previous fetch, shows error or
 * empty states on the UI scheduler, builds list items on the IO scheduler and hands them to the
 * view. Scrolling onto the builder's loading item adds 30 to the count, and refresh clears the
 * repository cache and sets the count back to 30. The parent's attachView starts count observation
 * before this class wires sync state into the swipe refresh spinner.
 */
package au.com.lordaro.torrinix.android.createeditexpense

import android.util.Log

import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.employee.data.EmployeeRepository
import au.com.lordaro.torrinix.android.expense.view.item.ExpenseItem
import au.com.lordaro.torrinix.android.expense.data.ExpenseRepository
import au.com.lordaro.torrinix.android.expense.items.ExpenseListItemBuilder
import au.com.lordaro.torrinix.android.expense.items.ExpenseListView
import au.com.lordaro.torrinix.android.playstore.usecase.PlaystoreRepository
import au.com.lordaro.torrinix.android.timesheet.view.activity.ActionOnRequest
import au.com.lordaro.torrinix.android.util.ErrorReportingObserver
import au.com.lordaro.torrinix.android.util.logThrowable

import app.error.toFriendlyMessage

import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

class ExpenseListPresenterImp(
        private val expenseUsecase: ExpenseRepository,
        uiScheduler: Scheduler,
        ioScheduler: Scheduler,
        private val itemBuilder: ExpenseListItemBuilder,
        analytics: AnalyticsTracker,
        playstoreRepository: PlaystoreRepository,
        private val employeeRepository: EmployeeRepository
) : LoadingExpenseListPresenter(uiScheduler, ioScheduler, analytics, playstoreRepository) {

    /**
     * Because the default is replayed, subscribing in observeItemCount starts the first load with
     * 30 at once; later values come from scrolling or refresh.
     */
    private val itemCountSubject = BehaviorSubject.createDefault(30)
    /**
     * Holds the live fetch so the next loadExpenses can dispose it first; it is set in the
     * observer's onSubscribe.
     */
    private var subscription: Disposable? = null

    override fun observeItemCount() {
        itemCountSubject
                .subscribe(this::loadExpenses)
                .let { addDisposable(it) }
    }

    override fun handleActionRequest(actionOnRequest: ActionOnRequest) {
        // error() always throws IllegalStateException, so this presenter must never be handed an
        // action request.
        error("not supported")
    }

    /**
     * The view opens the create screen only after the terminated check emits false.
     */
    override fun onCreateExpenseRequested() = doIfNotTerminated { view?.openCreateExpense() }

    override fun refresh() = expenseUsecase.clearCache()
            .observeOn(uiScheduler)
            .subscribe(object : DisposableCompletableObserver() {
                override fun onComplete() {
                    // A BehaviorSubject emits on every onNext even if the value is already 30, so
                    // this always triggers a fresh load.
                    itemCountSubject.onNext(30)
                }
                override fun onError(e: Throwable) {
                    view?.showSnackbar(e.toFriendlyMessage())
                }
            })

    override fun onItemScrolled(baseItem: Item, position: Int) {
        if (!hasView()) return
        if (position < 0) return
        // Never null: the subject was created with a default and only receives integers.
        val counter = itemCountSubject.value!!
        // The builder decides from the item and current count whether this is the loading item;
        // for example, with a counter of 30, reaching it emits 60 and loads 60 items.
        val canLoadMoreItems = itemBuilder.isLoadingItem(baseItem, counter)

        Log.d(TAG, "onScrolledTo() called with: position = [$position] counter = [$counter] canLoadMoreItems = [${canLoadMoreItems}] and position ${baseItem.javaClass.simpleName}")

        if (canLoadMoreItems) {
            itemCountSubject.onNext(counter + 30)
        }
    }

    override fun attachView(view: ExpenseListView) {
        super.attachView(view)
        // Sync state feeds swipeRefreshSubject, which the parent's debounced watcher turns into
        // spinner updates.
        expenseUsecase
                .isSyncEnabled()
                .observeOn(uiScheduler)
                .doOnSubscribe { addDisposable(it) }
                .subscribe(swipeRefreshSubject)
        view.showTitle(R.string.expenses)
        view.showAddExpense()
    }

    override fun onClick(baseItem: Item, position: Int) {
        if (!hasView()) return
        if (position < 0) return
        if (baseItem is ExpenseItem) {
            view?.openEditExpense(baseItem.expense)
        }
    }

    private fun loadExpenses(page: Int) {
        // Disposing the old stream keeps only one fetch alive, so results for an older count
        // cannot overwrite the list built for a newer one.
        disposeSafely(subscription)
        // throttleLatest passes one result, then the latest of any others arriving within the
        // next 400 ms once they are over, so the fetched list follows the stored one.
        expenseUsecase.getExpenses(page)
                .throttleLatest(400, TimeUnit.MILLISECONDS)
                .observeOn(uiScheduler)
                .doOnNext {
                    // State changes run on the UI scheduler, before building moves to the IO
                    // scheduler; a result with an error still goes on to be built.
                    if (it.hasError()) {
                        showFetchError(it.error)
                    } else {
                        view?.hideErrorState()
                        if (it.all.isEmpty()) view?.showSimpleEmptyState()
                        else view?.hideEmptyState()
                    }
                }
                .observeOn(ioScheduler)
                .map { itemBuilder.buildExpenseItems(it, page) }
                .observeOn(uiScheduler)
                .subscribe(object : ErrorReportingObserver<List<Item>>(TAG, analytics) {
                    override fun onSubscribe(d: Disposable) {
                        subscription = d
                        addDisposable(d)
                    }

                    override fun onNext(newItems: List<Item>) {
                        view?.let {
                            // When the collection returned by updateList contains 0, the list
                            // scrolls back to the top.
                            if (it.updateList(newItems).contains(0)) it.scrollBackToTop()
                        }
                    }
                })
    }

    /**
     * The parameter is the result's error and may be null; it is only logged before the error
     * state is shown.
     */
    private fun showFetchError(it: Throwable?) {
        Log.e(ExpenseListPresenterImp::class.java.simpleName, "Failed to fetch new unavailibilities", it)
        view?.showErrorState()
    }

    override fun checkPlaystoreRating() {
        playstoreRepository.promptRatingDialog()
                .observeOn(uiScheduler)
                .subscribe(object : ErrorReportingObserver<Boolean>(TAG) {
                    override fun onSubscribe(d: Disposable) {
                        d.addToComposite()
                    }

                    // The dialog is shown for every emission, whatever its Boolean value.
                    override fun onNext(t: Boolean) {
                        view?.promptPlaystoreRatingDialog()
                    }
                })
    }

    /**
     * The action runs only when isTerminated emits false; true shows the terminated dialog
     * instead, and an error is logged and skips the action.
     */
    private fun doIfNotTerminated(doAction: () -> Unit) {
        employeeRepository
                .isTerminated()
                .observeOn(uiScheduler)
                .subscribe({
                    if (it) view?.showDialog(R.string.employee_terminated_expense_add)
                    else doAction()
                }) { logThrowable(it, TAG, "doIfNotTerminated", analytics) }
                .addToComposite()
    }

    companion object {
        private const val TAG = "ExpenseListPresenterImp"
    }

}
