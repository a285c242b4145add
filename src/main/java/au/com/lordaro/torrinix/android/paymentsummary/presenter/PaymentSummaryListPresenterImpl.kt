/*
 * Drives the payment summary list screen by connecting repository streams to the view. On attach
 * it subscribes to the loading flag, which is shown as swipe refresh, and to the stored list,
 * which is turned into adapter items. Refresh only starts a network fetch, and a failed fetch
 * switches the screen to the error state. Tapping an entry downloads its PDF behind a progress
 * dialog and opens the saved file. Every view call goes through view?., so output produced while
 * no view is attached is dropped.
 */
package au.com.lordaro.torrinix.android.paymentsummary.presenter

import android.util.Log
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.paymentsummaries.contract.PaymentSummaryMapper
import au.com.lordaro.torrinix.android.paymentsummaries.contract.PaymentSummaryView
import au.com.lordaro.torrinix.android.paymentsummary.repository.PaymentSummaryRepository
import au.com.lordaro.torrinix.android.util.ErrorReportingSingleResultObserver
import au.com.lordaro.torrinix.android.util.logThrowable
import app.error.toFriendlyMessage
import com.torrinix.service.paymentsummaries.PaymentSummaryDto
import io.reactivex.CompletableObserver
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class PaymentSummaryListPresenterImpl(
    private val paymentSummaryUseCase: PaymentSummaryRepository,
    private val uiScheduler: Scheduler,
    private val ioScheduler: Scheduler,
    private val analytics: AnalyticsTracker,
    private val itemMapper: PaymentSummaryMapper
) : BasePaymentSummaryListPresenter() {

    /**
     * Each wrapper first sets the empty and error states on the UI thread. It is then mapped to
     * items on the IO scheduler and passed back to the UI thread. Error and empty wrappers are
     * mapped too, so the list is still updated with whatever toItems returns for them.
     */
    private fun loadPaymentSummaries() {
        addDisposable(
            paymentSummaryUseCase.observePaymentSummaries()
                .observeOn(uiScheduler)
                .doOnNext {
                    // An error takes priority over an empty list: a wrapper with an error and no
                    // summaries shows the error state, not the empty state.
                    when {
                        it.hasError() -> handleError(it.error)
                        it.paymentSummary.isEmpty() -> view?.showSimpleEmptyState()
                        else -> {
                            view?.hideEmptyState()
                            view?.hideErrorState()
                        }
                    }
                }
                .observeOn(ioScheduler)
                .map { itemMapper.toItems(it) }
                .observeOn(uiScheduler)
                .subscribe({
                    view?.updateList(it)
                }, object : Consumer<Throwable> {
                    override fun accept(throwable: Throwable) {
                        Log.e(javaClass.simpleName, "Failed to listen to unavailbilities, should never happen", throwable)
                        view?.showSnackbar(throwable.toFriendlyMessage())
                    }
                })
        )
    }

    /**
     * The subscription is registered through trackDisposable in onSubscribe, not addDisposable.
     * Success needs no handling here.
     */
    private fun syncPaymentSummaries() {
        paymentSummaryUseCase.fetchPaymentSummaries()
            .observeOn(uiScheduler)
            .subscribe(object : CompletableObserver {
                override fun onSubscribe(disposable: Disposable) {
                    trackDisposable(disposable)
                }

                override fun onComplete() {
                }

                override fun onError(e: Throwable) {
                    // A failure that arrives after the view is gone is dropped before it is
                    // logged.
                    if (!hasView()) {
                        return
                    }
                    handleError(e)
                }
            })
    }

    /**
     * Shared by error wrappers from the list stream and by failed refreshes. It logs e and
     * switches the screen to the error state.
     */
    private fun handleError(e: Throwable?) {
        Log.e(PaymentSummaryListPresenterImpl::class.java.simpleName, "Failed to fetch new employeeDetails", e)
        view?.showErrorState()
    }

    /**
     * Errors are only logged to analytics, so a failed flag stream leaves swipe refresh in
     * whatever state it last had.
     */
    private fun watchNetworkLoader() {
        trackDisposable(
            paymentSummaryUseCase.observeNetworkLoader()
                .observeOn(uiScheduler)
                .subscribe({
                    view?.showSwipeRefresh(it)
                }, {
                    logThrowable(
                        it,
                        "PaymentSummaryListPresenterImpl",
                        "watchNetworkLoader",
                        analytics
                    )
                })
        )
    }

    override fun refresh() {
        syncPaymentSummaries()
    }

    /**
     * super.attachView runs first so that the subscriptions below have a view when their first
     * values arrive. Each attach opens a new pair of subscriptions.
     */
    override fun attachView(view: PaymentSummaryView) {
        super.attachView(view)
        watchNetworkLoader()
        loadPaymentSummaries()
    }

    /**
     * The String emitted by downloadPaymentSummaryPdf is the saved file path that is passed to
     * openPdf.
     */
    override fun onClickPaymentSummary(position: Int, paymentSummary: PaymentSummaryDto) {
        paymentSummaryUseCase.downloadPaymentSummaryPdf(paymentSummary.id)
            .observeOn(uiScheduler)
            .subscribe(object : ErrorReportingSingleResultObserver<String>(
                "PaymentSummaryListPresenterImpl",
                analytics
            ) {
                // Calling super keeps ErrorReportingSingleResultObserver's own handling of each
                // event. The disposable is given both to the presenter and to the progress dialog.
                override fun onSubscribe(disposable: Disposable) {
                    super.onSubscribe(disposable)
                    addDisposable(disposable)
                    view?.showProgressDialog(R.string.downloading_payment_summary, disposable)
                }

                override fun onSuccess(pdfPath: String) {
                    super.onSuccess(pdfPath)
                    view?.hideProgressDialog()
                    view?.openPdf(pdfPath)
                }

                // The progress dialog is hidden first so that it does not stay open on top of the
                // error dialog.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    view?.hideProgressDialog()
                    view?.showErrorDialog(R.string.error, R.string.error_downloading_payment_summary)
                }
            })
    }

    /**
     * Hides any open download dialog before super.destroy, while view can still be reached.
     */
    override fun destroy() {
        view?.hideProgressDialog()
        super.destroy()
    }
}
