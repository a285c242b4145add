/*
 * Serves payment summaries for the current employee from a settings store and a service. List
 * fetches save their result under the "PaymentSummaryList" key, the same key
 * observePaymentSummaries watches, and report their progress into a flag subject. PDF downloads
 * are written to a fixed folder. List fetches and PDF downloads both fail with AppException when
 * the user has no employeeId.
 */
package au.com.lordaro.torrinix.android.paymentsummary.repository

import app.date.reportSyncStatus
import app.error.AppException
import au.com.lordaro.torrinix.android.ObservableCache
import au.com.lordaro.torrinix.android.storage.SettingsStore
import au.com.lordaro.torrinix.android.user.model.CurrentUser
import au.com.lordaro.torrinix.android.util.saveToDisk
import au.com.lordaro.torrinix.android.watchContent
import com.torrinix.service.paymentsummaries.PaymentSummaryListWrapper
import com.torrinix.service.paymentsummaries.PaymentSummaryService
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import java.io.File

class PaymentSummaryRepositoryImpl(
    private val currentUser: CurrentUser,
    private val paymentSummaryService: PaymentSummaryService,
    private val ioScheduler: Scheduler,
    private val observableRepository: SettingsStore,
    private val pdfFolderPath: String,
    private val clusterRequest: ObservableCache
) : PaymentSummaryRepository {

    /**
     * Starts at false, so a new subscriber to observeNetworkLoader is told at once that nothing is
     * loading.
     */
    private val paymentSummarySync: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    /**
     * Saves the fetched list under the same key that observePaymentSummaries passes to
     * watchContent. The same key is also used for cachedSingle.
     */
    private fun fetchPaymentSummaryList(): Single<PaymentSummaryListWrapper> = currentUser.employeeId?.let { employeeId ->
        clusterRequest.cachedSingle("PaymentSummaryList") {
            paymentSummaryService.getPaymentSummaryList(employeeId)
                .doOnSuccess(observableRepository.putConsumer("PaymentSummaryList"))
                .reportSyncStatus(paymentSummarySync)
                .subscribeOn(ioScheduler)
        }
    } ?: Single.error(AppException("nor supported"))

    override fun downloadPaymentSummaryPdf(id: Long): Single<String> {
        // Id 42 gives "payment-summary-42.pdf" under pdfFolderPath/torrinix/. Repeat downloads of
        // one id reuse that name.
        val fileName = "payment-summary-$id.pdf"
        return currentUser.employeeId?.let { employeeId ->
            val path = "$pdfFolderPath${File.separator}torrinix${File.separator}"
            paymentSummaryService.savePaymentSummaryAsPdf(employeeId, id)
                .saveToDisk(path, fileName)
                .subscribeOn(ioScheduler)
        } ?: Single.error(AppException("nor supported"))
    }

    /**
     * fetchPaymentSummaryList is handed to watchContent as the loader for this key.
     */
    override fun observePaymentSummaries(): Observable<PaymentSummaryListWrapper> = observableRepository
        .watchContent(PaymentSummaryListWrapper::class.java, "PaymentSummaryList") { fetchPaymentSummaryList() }
        .subscribeOn(ioScheduler)

    /**
     * ignoreElement keeps only success or failure and drops the fetched list.
     */
    override fun fetchPaymentSummaries() = fetchPaymentSummaryList().ignoreElement()

    override fun observeNetworkLoader() = paymentSummarySync.subscribeOn(ioScheduler)
}
