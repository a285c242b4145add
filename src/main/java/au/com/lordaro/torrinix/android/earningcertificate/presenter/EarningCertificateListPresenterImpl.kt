/*
 * Drives the earning-certificate list screen with RxJava. Attaching a view subscribes to the
 * repository's sync-status and certificate-list streams, and each list emission is mapped to items
 * off the UI thread before it reaches the view. refresh only starts a fetch and ignores its
 * completion. Tapping a certificate saves its PDF behind a progress dialog and opens the returned
 * string.
 */
package au.com.lordaro.torrinix.android.earningcertificate.presenter

import android.util.Log
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.earningcertificate.presenter2.EarningCertificateItemMapper
import au.com.lordaro.torrinix.android.earningcertificate.presenter2.EarningCertificateView
import au.com.lordaro.torrinix.android.earningcertificate.repository.EarningCertificateRepository
import au.com.lordaro.torrinix.android.util.ErrorReportingSingleResultObserver
import au.com.lordaro.torrinix.android.util.logThrowable
import app.error.toFriendlyMessage
import com.torrinix.service.earningcertificate.model.EarningCertificateDto
import io.reactivex.CompletableObserver
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class EarningCertificateListPresenterImpl(private val earningCertificateRepository: EarningCertificateRepository,
                                          private val uiScheduler: Scheduler,
                                          private val ioScheduler: Scheduler,
                                          private val analytics: AnalyticsTracker,
                                          private val itemMapper: EarningCertificateItemMapper
) : BaseEarningCertificateListPresenter() {

    /**
     * Each attach opens both streams again; loading only observes the repository and starts no
     * fetch itself.
     */
    override fun attachView(view: EarningCertificateView) {
        super.attachView(view)
        observeSwipeRefresh()
        loadList()
    }

    override fun refresh() {
        refreshEarnings()
    }

    override fun onClickEarningCertificate(position: Int, earningCertificateDto: EarningCertificateDto) {
        earningCertificateRepository.savePdf(earningCertificateDto.id)
                .observeOn(uiScheduler)
                .subscribe(object : ErrorReportingSingleResultObserver<String>("EarningCertificateListPresenterImpl", analytics) {

                    // The base observer runs first for its error reporting. Then, only if a view
                    // is attached, the dialog closes and a fixed error message is shown.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view?.let {
                            it.hideProgressDialog()
                            it.showErrorDialog(R.string.error, R.string.error_downloading_earning_certificate)
                        }
                    }

                    // The dialog receives this subscription's disposable, and the disposable is
                    // also registered with the base presenter like the others.
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addDisposable(d)
                        view?.showProgressDialog(R.string.downloading_earning_certificate, d)
                    }

                    override fun onSuccess(t: String) {
                        super.onSuccess(t)
                        view?.hideProgressDialog()
                        view?.openPdf(t)
                    }
                })
    }

    /**
     * Closes any open download dialog while the view is still referenced, before the base teardown
     * runs.
     */
    override fun destroy() {
        view?.hideProgressDialog()
        super.destroy()
    }

    private fun loadList() {
        val earningsWatcher = earningCertificateRepository
                .observeEarningCertificateList()
                .observeOn(uiScheduler)
                .doOnNext {
                    // The error check comes first, so an errored emission with an empty list shows
                    // the error state, not the empty state. In every case the emission still flows
                    // on to mapping and updateList.
                    when {
                        it.hasError() -> showFetchError(it.error)
                        it.earningCertificateList.isEmpty() -> view?.showSimpleEmptyState()
                        else -> {
                            view?.hideEmptyState()
                            view?.hideErrorState()
                        }
                    }
                }
                .observeOn(ioScheduler)
                .map { itemMapper.toItems(it) }
                .observeOn(uiScheduler)
                .subscribe({ view?.updateList(it) }, object : Consumer<Throwable> {
                    // Handles a terminal error from the list stream by logging it and showing a
                    // snackbar. After this the list stops updating until the view is attached
                    // again.
                    override fun accept(throwable: Throwable) {
                        Log.e(javaClass.simpleName, "Failed to listen to earnings, should never happen", throwable)
                        view?.showSnackbar(throwable.toFriendlyMessage())
                    }
                })

        addDisposable(earningsWatcher)
    }

    private fun refreshEarnings() {
        earningCertificateRepository
                .fetchEarningCertificates()
                .observeOn(uiScheduler)
                .subscribe(object : CompletableObserver {
                    override fun onSubscribe(d: Disposable) {
                        trackDisposable(d)
                    }

                    override fun onError(e: Throwable) {
                        // Errors that arrive after the view is detached are dropped, and
                        // completion is ignored.
                        if (!hasView()) return
                        showFetchError(e)
                    }

                    override fun onComplete() {
                        // no op
                    }
                })
    }

    /**
     * Shared by the list stream and the fetch path. The error may be null; it is only logged
     * before the error state is shown.
     */
    private fun showFetchError(error: Throwable?) {
        Log.e(EarningCertificateListPresenterImpl::class.java.simpleName, "Failed to fetch new earnings", error)
        view?.showErrorState()
    }

    private fun observeSwipeRefresh() {
        earningCertificateRepository
                .observeSyncStatus()
                .observeOn(uiScheduler)
                .subscribe({ refreshing ->
                    view?.showSwipeRefresh(refreshing)
                },
                        {
                            // Errors from the sync-status stream are only logged and reported; the
                            // swipe indicator keeps its last state.
                            logThrowable(it, "EarningCertificateListPresenterImpl", "watchNetworkLoader", analytics)
                        })
                .run { trackDisposable(this) }
    }
}
