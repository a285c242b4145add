/*
 * Drives the bank details list. attachView opens two long-lived streams from EmployeeRepository.
 * One turns each emitted wrapper into empty or error states and list items, and the other mirrors
 * network sync progress into the swipe-refresh indicator. fetchBankDetails only asks the
 * repository to refresh, and the new data comes back through the watch stream. Mapping runs on the
 * IO scheduler, every view call happens on the UI scheduler, and safe calls skip the view when
 * none is attached.
 */
package au.com.lordaro.torrinix.android.bankdetails.presenter

import android.util.Log
import app.error.toFriendlyMessage
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.bankdetails.list.BankDetailsItemMapper
import au.com.lordaro.torrinix.android.bankdetails.list.BankDetailsListView
import au.com.lordaro.torrinix.android.employee.data.EmployeeRepository
import au.com.lordaro.torrinix.android.employee.data.RegionProvider
import au.com.lordaro.torrinix.android.util.logThrowable
import com.torrinix.service.bankdetails.BankDetailsListWrapper
import io.reactivex.CompletableObserver
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable

class BankDetailsListPresenter(
    private val employeeRepository: EmployeeRepository,
    private val regionRepository: RegionProvider,
    private val uiScheduler: Scheduler,
    private val ioScheduler: Scheduler,
    private val analytics: AnalyticsTracker,
    private val itemMapper: BankDetailsItemMapper
) : BankDetailsListBasePresenter() {

    /**
     * This only reloads the bank details. New data reaches the view through the watchBankDetails
     * subscription opened in attachView, so this observer reports failures only.
     */
    override fun fetchBankDetails() {
        employeeRepository.refreshBankDetails()
                .observeOn(uiScheduler)
                .subscribe(object : CompletableObserver {
                    // The refresh subscription is handed to trackDisposable along with the two
                    // streams opened in attachView.
                    override fun onSubscribe(d: Disposable) = trackDisposable(d)

                    override fun onComplete() {}

                    override fun onError(e: Throwable) {
                        // Errors after the view is gone are ignored
                        if (!hasView()) {
                            return
                        }
                        showFetchError(e)
                    }
                })
    }

    private fun subscribeToBankDetails() {
        // The pipeline order matters: view states are set on the UI scheduler, then items are
        // mapped on the IO scheduler, then the list is updated back on the UI scheduler. doOnNext
        // filters nothing, so errored and empty wrappers are still mapped; an empty list reaches
        // updateList as an empty item list.
        trackDisposable(employeeRepository.watchBankDetails()
                .observeOn(uiScheduler)
                .doOnNext { wrapper: BankDetailsListWrapper ->
                    when {
                        // hasError is checked first, so a wrapper that is both errored and empty
                        // shows the error state rather than the empty state.
                        wrapper.hasError() -> showFetchError(wrapper.error)
                        wrapper.bankDetailsList.isEmpty() -> {
                            view?.hideErrorState()
                            view?.showSimpleEmptyState()
                        }
                        else -> {
                            // Both states are hidden before the mapped items arrive, so stale
                            // error or empty overlays do not cover the new list.
                            view?.hideEmptyState()
                            view?.hideErrorState()
                        }
                    }

                }
                .observeOn(ioScheduler)
                .map { it: BankDetailsListWrapper ->
                        itemMapper.mapToItems(it, regionRepository.getCurrencyFormat(), regionRepository.getRegionCode())
                }
                .observeOn(uiScheduler)
                .subscribe({ items ->
                    view?.updateList(items)
                },
                    { throwable ->
                        Log.e(this::class.java.simpleName, "Failed to listen to bank details, should never happen", throwable)
                        // In RxJava, onError ends the stream, so the list stops receiving updates
                        // until attachView subscribes again.
                        view?.showSnackbar(throwable.toFriendlyMessage())
                    }))
    }

    /**
     * The throwable may be null, because wrapper.error is passed through as it is.
     */
    private fun showFetchError(e: Throwable?) {
        Log.e(BankDetailsListPresenter::class.java.simpleName, "Failed to fetch new bank details", e)
        view?.showErrorState()
    }

    /**
     * Each emitted boolean toggles the swipe-refresh indicator. Errors are only logged through
     * analytics and do not change the view.
     */
    private fun watchNetworkSync() {
        trackDisposable(employeeRepository.watchBankDetailsNetworkSync()
                .observeOn(uiScheduler)
                .subscribe(
                    { loading -> view?.showSwipeRefresh(loading) },
                    { throwable ->
                        logThrowable(throwable,
                            "BankDetailsListPresenterI",
                            "watchNetworkLoader",
                            analytics)
                    }))
    }

    /**
     * Each attach opens both streams again after super.attachView; watchNetworkSync is subscribed
     * before the list stream.
     */
    override fun attachView(view: BankDetailsListView) {
            super.attachView(view)
            watchNetworkSync()
            subscribeToBankDetails()
    }
}
