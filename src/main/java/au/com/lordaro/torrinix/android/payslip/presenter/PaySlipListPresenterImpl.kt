/*
 * Drives the pay slip list screen. attachView subscribes to the repository's sync flag and pay
 * slip list streams and registers both with trackDisposable. refresh starts a fetch whose success
 * does nothing directly, so new data reaches the view only if the list stream emits. List
 * emissions set the empty or error state on the UI scheduler, are mapped to items on the IO
 * scheduler, and return to the UI scheduler for updateList. Tapping the last pay slip downloads
 * it, showing a progress dialog until the PDF opens or an error dialog appears.
 */
package au.com.lordaro.torrinix.android.payslip.presenter

import android.util.Log
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.employee.data.RegionProvider
import au.com.lordaro.torrinix.android.payslip.data.PaySlipRepository
import au.com.lordaro.torrinix.android.payslip.view.PaySlipMapper
import au.com.lordaro.torrinix.android.payslip.view.PaySlipView
import au.com.lordaro.torrinix.android.util.ErrorReportingSingleResultObserver
import au.com.lordaro.torrinix.android.util.logThrowable
import com.torrinix.service.payslip.PaySlipDto
import io.reactivex.CompletableObserver
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import app.error.toFriendlyMessage

class PaySlipListPresenterImpl(
    private val paySlipRepository: PaySlipRepository,
    private val uiScheduler: Scheduler,
    private val ioScheduler: Scheduler,
    private val analytics: AnalyticsTracker,
    private val itemMapper: PaySlipMapper,
    private val regionRepository: RegionProvider
) : BasePaySlipListPresenter() {

    /**
     * The latest download's disposable, set in its onSubscribe.
     */
    private var disposable: Disposable? = null

    /**
     * onComplete is empty, so a successful fetch changes nothing here; only failures are handled.
     */
    private fun refreshPaySlips() {
        paySlipRepository.fetchPaySlipList2()
            .observeOn(uiScheduler)
            .subscribe(object : CompletableObserver {
                override fun onSubscribe(c: Disposable) {
                    trackDisposable(c)
                }

                override fun onComplete() {
                }

                override fun onError(e: Throwable) {
                    // With no view attached the error is dropped, and it is not logged either.
                    if (!hasView()) {
                        return
                    }
                    showFetchError(e)
                }
            })
    }

    /**
     * Shared by failed fetches and by list wrappers that carry an error.
     */
    private fun showFetchError(e: Throwable?) {
        Log.e(PaySlipListPresenterImpl::class.java.simpleName, "Failed to fetch new employeeDetails", e)
        view?.showErrorState()
    }

    override fun refresh() {
        refreshPaySlips()
    }

    /**
     * Each attach adds two new subscriptions, started after the parent's attachView has run.
     */
    override fun attachView(view: PaySlipView) {
        super.attachView(view)
        watchNetworkLoader()
        watchPaySlips()
    }

    /**
     * Mirrors the repository's sync flag onto the swipe-refresh indicator; an error is only logged
     * and reported, and it ends this stream.
     */
    private fun watchNetworkLoader() {
        val disposable = paySlipRepository.observeSync()
            .observeOn(uiScheduler)
            .subscribe(Consumer { showLoader ->
                view?.showSwipeRefresh(showLoader)
            }, Consumer { e ->
                logThrowable(e, "PaySlipListPresenterImpl", "watchNetworkLoader", analytics)
            })
        trackDisposable(disposable)
    }

    private fun watchPaySlips() {
        val disposable = paySlipRepository
            .observePaySlipList()
            .observeOn(uiScheduler)
            .doOnNext(Consumer { wrapper ->
                if (wrapper.hasError()) {
                    // doOnNext does not filter, so an error wrapper still flows on to the mapper
                    // and updateList.
                    showFetchError(wrapper.error)
                } else if (wrapper.paySlip.isEmpty()) {
                    // An empty list shows the empty state but leaves any earlier error state
                    // visible, because hideErrorState runs only in the non-empty branch.
                    view?.showSimpleEmptyState()
                } else {
                    view?.hideEmptyState()
                    view?.hideErrorState()
                }
            })
            .observeOn(ioScheduler)
            .map(Function {
                // This runs on the IO scheduler, and the currency format is read for each
                // emission, so the next list emitted uses whatever format is current.
                itemMapper.toPaySlipItems(it, regionRepository.getCurrencyFormat())
            })
            .observeOn(uiScheduler)
            .subscribe(Consumer { items ->
                view?.updateList(items)
            }, Consumer { e ->
                Log.e(
                    this.javaClass.simpleName,
                    "Failed to listen to unavailbilities, should never happen",
                    e
                )
                // This is reached if the mapper or a view call throws, and it ends the
                // subscription, so later lists are ignored until the next attach.
                view?.showSnackbar(e.toFriendlyMessage())
            })
        trackDisposable(disposable)
    }

    /**
     * The download's Disposable goes to the progress dialog and the disposable field; it is not
     * passed to trackDisposable.
     */
    override fun onClickLastPaySlip(position: Int, paySlip: PaySlipDto) {
        paySlipRepository
            .downloadPayslip(paySlip.id)
            .observeOn(this.uiScheduler)
            .subscribe(object : ErrorReportingSingleResultObserver<String>(
                "PaySlipListPresenterImpl",
                analytics
            ) {
                // The parent's error reporting runs first; then the progress dialog is hidden
                // before the error dialog is shown.
                override fun onError(t: Throwable) {
                    super.onError(t)
                    view?.let {
                        it.hideProgressDialog()
                        it.showErrorDialog(
                            R.string.error,
                            R.string.error_downloading_pay_slip
                        )
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // A second tap overwrites this, so only the newest download stays referenced.
                    this@PaySlipListPresenterImpl.disposable = d
                    view?.showProgressDialog(
                        R.string.downloading_pay_slip,
                        d
                    )
                }

                // The String emitted by downloadPayslip is handed to openPdf as the file location.
                override fun onSuccess(url: String) {
                    super.onSuccess(url)
                    view?.let {
                        it.hideProgressDialog()
                        it.openPdf(url)
                    }
                }
            })
    }

    override fun destroy() {
        // The progress dialog is hidden before the parent's destroy runs.
        view?.hideProgressDialog()
        super.destroy()
    }
}
