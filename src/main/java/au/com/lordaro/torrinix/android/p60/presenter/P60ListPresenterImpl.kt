/*
 * Drives the P60 form list screen. Attaching a view subscribes to the repository's network sync
 * flag, which drives the swipe refresh, and to the P60 list stream. That stream sets empty and
 * error states on the UI scheduler, maps documents to items on the IO scheduler, and hands the
 * items to the view. startLoading asks the repository to refresh, and clicking an item downloads
 * its form behind a progress dialog, then opens the returned file path.
 */
package au.com.lordaro.torrinix.android.p60.presenter

import android.util.Log
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.employee.data.EmployeeRepository
import au.com.lordaro.torrinix.android.p60.contract.P60ItemMapper
import au.com.lordaro.torrinix.android.p60.contract.P60ListView
import au.com.lordaro.torrinix.android.util.ErrorReportingSingleResultObserver
import au.com.lordaro.torrinix.android.util.logThrowable
import app.error.toFriendlyMessage
import io.reactivex.CompletableObserver
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable

class P60ListPresenterImpl(
    private val employeeRepository: EmployeeRepository,
    private val uiScheduler: Scheduler,
    private val ioScheduler: Scheduler,
    private val analytics: AnalyticsTracker,
    private val itemMapper: P60ItemMapper
) : P60ListPresenterBase() {

    private fun bindDataToView() {
        val d = employeeRepository.watchP60List()
            .observeOn(uiScheduler)
            .doOnNext {
                // This runs before mapping, so an errored or empty emission still goes on to
                // updateList below.
                when {
                    it.hasError() -> showFetchError(it.error)
                    it.list.isEmpty() -> view?.showSimpleEmptyState()
                    else -> {
                        view?.hideEmptyState()
                        view?.hideErrorState()
                    }
                }
            }
            .observeOn(ioScheduler)
            .map { document -> itemMapper.toListItems(document.list) }
            .observeOn(uiScheduler)
            .subscribe({ view?.updateList(it) }, { e ->
                logThrowable(e, "P60ListPresenterImpl", "bindDataToView", analytics)
                // A stream error ends this subscription, so list changes are not seen again until
                // the view is attached again.
                view?.showSnackbar(e.toFriendlyMessage())
            })
        trackDisposable(d)
    }

    private fun refreshDocuments() =
        employeeRepository.refreshP60List()
            .observeOn(uiScheduler)
            .subscribe(object : CompletableObserver {
                // Nothing happens here on success; updateList is called only from the
                // bindDataToView subscription.
                override fun onComplete() = Unit

                override fun onSubscribe(d: Disposable) {
                    trackDisposable(d)
                }

                override fun onError(e: Throwable) {
                    // Errors that arrive after the view is gone are dropped without logging.
                    if (hasView().not()) return
                    showFetchError(e)
                }
            })

    /**
     * Used both for an error flagged in a list emission and for a failed refresh.
     */
    private fun showFetchError(throwable: Throwable?) {
        Log.e(P60ListPresenterImpl::class.java.simpleName, "Failed to fetch new documents", throwable)
        view?.showErrorState()
    }

    override fun startLoading() = refreshDocuments()

    private fun observeNetworkLoader() {
        val d = employeeRepository.watchP60ListNetworkSync()
            .observeOn(uiScheduler)
            .subscribe({ view?.showSwipeRefresh(it) }, {
                logThrowable(it, "P60ListPresenterImpl", "watchNetworkLoader", analytics)
            })
        trackDisposable(d)
    }

    override fun attachView(view: P60ListView) {
        // The base class receives the view before the two subscriptions start, since their
        // handlers write to view.
        super.attachView(view)
        observeNetworkLoader()
        bindDataToView()
    }

    override fun onClick(baseItem: Item, position: Int) {
        view ?: return
        // Negative positions are ignored.
        if (position < 0) return
        // Only ValueTextItems, as built by P60ItemMapper, are valid here.
        val id = itemMapper.getItemId(baseItem)
        employeeRepository.downloadP60Form(id)
            .observeOn(uiScheduler)
            .subscribe(object : ErrorReportingSingleResultObserver<String>("P60ListPresenterImpl", analytics) {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Each terminal path hides the dialog before it shows the result or the error.
                    view?.hideProgressDialog()
                    view?.showSnackbar(e.toFriendlyMessage())
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // This subscription's disposable goes to the progress dialog and is not passed
                    // to trackDisposable.
                    view?.showProgressDialog(R.string.downloading_p60, d)
                }

                override fun onSuccess(it: String) {
                    super.onSuccess(it)
                    view?.hideProgressDialog()
                    // The value is the path string emitted by downloadP60Form.
                    view?.openFile(it)
                }
            })
    }
}
