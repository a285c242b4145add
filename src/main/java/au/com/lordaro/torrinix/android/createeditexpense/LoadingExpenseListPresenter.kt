/*
 * Adds scheduler, analytics and rating dependencies and two loading flags to the expense list
 * base. On attach it starts a debounced watcher that mirrors swipeRefreshSubject onto the view's
 * refresh spinner. It then calls the subclass's item count observation and rating check, in that
 * order.
 */
package au.com.lordaro.torrinix.android.createeditexpense

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.expense.items.ExpenseListView
import au.com.lordaro.torrinix.android.playstore.usecase.PlaystoreRepository
import au.com.lordaro.torrinix.android.util.logThrowable

import io.reactivex.Scheduler
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

abstract class LoadingExpenseListPresenter(
        val uiScheduler: Scheduler,
        val ioScheduler: Scheduler,
        val analytics: AnalyticsTracker,
        val playstoreRepository: PlaystoreRepository
) : ExpenseManagerBasePresenter() {

    abstract fun observeItemCount()
    abstract fun checkPlaystoreRating()

    val loadingSubject = BehaviorSubject.createDefault(false)
    /**
     * Starts false, so the spinner watcher first shows it hidden; subclasses push new states into
     * it.
     */
    val swipeRefreshSubject = BehaviorSubject.createDefault(false)

    private fun watchNetworkLoader() {
        swipeRefreshSubject
                .debounce(100, TimeUnit.MILLISECONDS)
                .observeOn(uiScheduler)
                .subscribe({
                    view?.showSwipeRefresh(it)
                }, {
                    logThrowable(it, TAG, "watchNetworkLoader", analytics)
                })
                .addToComposite()
    }

    override fun attachView(view: ExpenseListView) {
        super.attachView(view)
        // Runs after super.attachView, so the view is set before any subscription can emit into
        // it.
        watchNetworkLoader()
        observeItemCount()
        checkPlaystoreRating()
    }

    /**
     * Empty by default; ExpenseListPresenterImp overrides it to check termination first.
     */
    override fun onCreateExpenseRequested() {
    }

    companion object {
        private const val TAG = "ExpenseListPresenterI"
    }
}
