/*
 * Drives the document list screen by wiring repository streams to the view. Attaching a view
 * starts two long-lived subscriptions: one toggles the pull-to-refresh indicator while a network
 * sync runs, and one maps each emitted document list into items and shows the empty, error or list
 * state. Clicking a document downloads and opens it, while acknowledging one first checks whether
 * the employee is terminated. Every subscription is registered through addDisposable, and view
 * calls use safe calls because the view may be absent.
 */
package au.com.lordaro.torrinix.android.documentlist.presenter

import android.util.Log
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.analytics.event.document.DocumentEvent
import au.com.lordaro.torrinix.android.documentlist.view.DocumentItemMapper
import au.com.lordaro.torrinix.android.documentlist.repository.DocumentRepository
import au.com.lordaro.torrinix.android.documentlist.view.DocumentListView
import au.com.lordaro.torrinix.android.employee.data.EmployeeRepository
import au.com.lordaro.torrinix.android.adapter.Item
import au.com.lordaro.torrinix.android.util.ErrorReportingCompletableObserver
import au.com.lordaro.torrinix.android.util.ErrorReportingSingleResultObserver
import au.com.lordaro.torrinix.android.util.logThrowable
import app.error.toFriendlyMessage
import com.torrinix.service.document.OtherDocumentDto
import io.reactivex.CompletableObserver
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class DocumentListPresenter(
        private val documentRepository: DocumentRepository,
        private val uiScheduler: Scheduler,
        private val ioScheduler: Scheduler,
        private val analytics: AnalyticsTracker,
        private val itemMapper: DocumentItemMapper,
        private val employeeRepository: EmployeeRepository
) : AbstractDocumentListPresenter() {

    private companion object {
        val TAG = DocumentListPresenter::class.java.simpleName
    }

    /**
     * The thread hops are ordered: state handling runs on the UI scheduler, mapping to items runs
     * on the IO scheduler, and the list update comes back to the UI scheduler. A wrapper that
     * carries an error still continues to the mapper, because doOnNext does not filter emissions.
     */
    private fun loadDocumentList() {
        documentRepository.watchDocumentList()
                .observeOn(uiScheduler)
                .doOnNext { documentListWrapper ->

                    if (documentListWrapper.hasError()) {
                        showFetchError(documentListWrapper.error)
                    } else {
                        // A successful but empty list shows the simple empty state. A non-empty
                        // list clears both the empty and the error states.
                        if (documentListWrapper.list.isEmpty()) {
                            view?.showSimpleEmptyState()
                        } else {
                            view?.hideEmptyState()
                            view?.hideErrorState()
                        }
                    }
                }
                .observeOn(ioScheduler)
                .map({ itemMapper.toItems(it) })
                .observeOn(uiScheduler)
                .subscribe(object : Consumer<ArrayList<Item>> {
                    override fun accept(items: ArrayList<Item>) {
                        view?.let {
                            // The view scrolls to the top only when the collection returned by
                            // updateList contains 0.
                            if (it.updateList(items).contains(0)) {
                                it.scrollToTop()
                            }
                        }
                    }
                }, object : Consumer<Throwable> {
                    override fun accept(throwable: Throwable) {
                        // Reaching this handler ends the list subscription, so no further list
                        // updates arrive until attachView runs again.
                        Log.e(javaClass.simpleName, "Failed to listen to unavailbilities, should never happen", throwable)
                        view?.showSnackbar(throwable.toFriendlyMessage())
                    }
                })
                .let { addDisposable(it) }
    }

    /**
     * Runs f only when isTerminated emits false. When it emits true, a warning dialog is shown
     * instead. When the check fails, the error is only logged and f never runs.
     */
    private fun doIfNotTerminated(f: () -> Unit) {
        val disposable = employeeRepository.isTerminated()
                .observeOn(uiScheduler)
                .subscribe({ b -> if (b) {
                        view?.showWarningDialog(R.string.employee_terminated_document_acknowledge)
                    } else {
                        f()
                    }
                }, { logThrowable(it, "DocumentListPresenterImpl", "doIfNotTerminated", analytics) })
        addDisposable(disposable)
    }


    /**
     * Completion needs no action here; the view changes only if the refresh fails.
     */
    private fun fetchNewDocuments() {
        documentRepository.refreshDocumentList()
                .observeOn(uiScheduler)
                .subscribe(object : CompletableObserver {
                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onComplete() {
                        //Nothing to do
                    }

                    override fun onError(e: Throwable) {
                        // Errors that arrive after the view has gone are dropped without logging.
                        if (!hasView()) {
                            return
                        }
                        showFetchError(e)
                    }
                })
    }

    /**
     * Shared by the list stream's error wrapper and by refresh failures. It accepts a null
     * throwable.
     */
    private fun showFetchError(e: Throwable?) {
        Log.e(TAG, "Failed to fetch new documents", e)
        view?.showErrorState()
    }

    /**
     * Watch network sync to manage show/hide of pull to refresh
     */
    private fun watchNetworkSync() {
        // Each emitted boolean shows or hides the swipe refresh directly. Errors are only logged.
        documentRepository.watchDocumentListNetworkSync()
                .observeOn(uiScheduler)
                .subscribe({ syncing -> view?.showSwipeRefresh(syncing) },
                        { logThrowable(throwable = it, tag = "DocumentListPresenterImpl",
                                message = "watchNetworkLoader", analytics = analytics) })
                .let { addDisposable(it) }
    }

    override fun fetchDocuments() {
        fetchNewDocuments()
    }

    /**
     * The base attach runs first, so the view is set before the two subscriptions below start
     * pushing to it.
     */
    override fun attachView(view: DocumentListView) {
        super.attachView(view)
        watchNetworkSync()
        loadDocumentList()
    }

    /**
     * Gated by the termination check. The analytics event is tracked on completion, before the
     * switch to the UI scheduler.
     */
    override fun onClickAcknowledgedDocument(position: Int, document: OtherDocumentDto) {
        doIfNotTerminated {
            documentRepository.acknowledgeDocument(document)
                    .doOnComplete { analytics.trackEvent(DocumentEvent.ACKNOWLEDGE_DOCUMENT) }
                    .observeOn(uiScheduler)
                    .subscribe(object : ErrorReportingCompletableObserver("DocumentListPresenterImpl", analytics) {
                        override fun onError(e: Throwable) {
                            super.onError(e)
                            view?.hideProgressDialog()
                            view?.showErrorDialog(R.string.error, R.string.error_acknowledging_document)
                        }

                        override fun onComplete() {
                            super.onComplete()
                            view?.hideProgressDialog()
                        }

                        // Subscribing with an observer returns nothing, so the disposable is
                        // registered here. It is also handed to the progress dialog.
                        override fun onSubscribe(d: Disposable) {
                            super.onSubscribe(d)
                            addDisposable(d)
                            view?.showProgressDialog(R.string.acknowledging_document, d)
                        }
                    })
        }
    }

    /**
     * Unlike acknowledgement, the download is not gated by the termination check. The String it
     * yields is passed to openFile.
     */
    override fun onClickDocument(position: Int, otherDocument: OtherDocumentDto) {
        documentRepository.downloadDocument(otherDocument)
                .observeOn(uiScheduler)
                .subscribe(object : ErrorReportingSingleResultObserver<String>("DocumentListPresenterImpl", analytics) {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view?.hideProgressDialog()
                        view?.showErrorDialog(R.string.error, R.string.error_downloading_document)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addDisposable(d)
                        view?.showProgressDialog(R.string.downloading_other_document, d)
                    }

                    override fun onSuccess(t: String) {
                        super.onSuccess(t)
                        view?.hideProgressDialog()
                        view?.openFile(t)
                    }
                })
    }

    /**
     * Hides any progress dialog left by a pending download or acknowledgement before the base
     * teardown runs.
     */
    override fun destroy() {
        view?.hideProgressDialog()
        super.destroy()
    }
}
