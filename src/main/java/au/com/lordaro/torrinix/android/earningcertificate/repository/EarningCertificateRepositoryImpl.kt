/*
 * Loads the current employee's earning certificates, stores the list in the settings store under
 * the "EarningCertificateList" key, and exposes it as a stream that watchContent backs with a
 * fetch. Each fetch goes through the observable cache under that same key and reports into a sync
 * flag that observeSyncStatus exposes. PDFs are downloaded and written into a "torrinix" subfolder
 * of the configured path. With no employee id, every fetch or save fails with an AppException and
 * no service call is made.
 */
package au.com.lordaro.torrinix.android.earningcertificate.repository

import au.com.lordaro.torrinix.android.ObservableCache
import au.com.lordaro.torrinix.android.storage.SettingsStore
import au.com.lordaro.torrinix.android.user.model.CurrentUser
import au.com.lordaro.torrinix.android.util.saveToDisk
import au.com.lordaro.torrinix.android.watchContent
import app.date.reportSyncStatus
import app.error.AppException
import com.torrinix.service.earningcertificate.EarningCertificateService
import com.torrinix.service.earningcertificate.model.EarningCertificateListWrapper
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import java.io.File

class EarningCertificateRepositoryImpl(
    private val currentUser: CurrentUser,
    private val earningCertificateService: EarningCertificateService,
    private val mIoScheduler: Scheduler,
    private val mObservableRepository: SettingsStore,
    private val mPdfFolderPath: String,
    private val clusterRequest: ObservableCache
): EarningCertificateRepository {

    /**
     * Starts as false, and being a BehaviorSubject it replays its latest value to each new
     * observeSyncStatus subscriber.
     */
    private val earningCertificateSync = BehaviorSubject.createDefault(false)

    private fun fetchEarningCertificateList2(): Single<EarningCertificateListWrapper> {
        val employeeId = currentUser.employeeId
        return if (employeeId != null) {
            // The same key is used for the cache, the store write in doOnSuccess and watchContent,
            // so all three refer to one stored list.
            clusterRequest.cachedSingle("EarningCertificateList") {
                earningCertificateService.getEarningCertificateList(employeeId)
                    .doOnSuccess(mObservableRepository.putConsumer("EarningCertificateList"))
                    .reportSyncStatus(earningCertificateSync)
                    .subscribeOn(mIoScheduler)
            }
        } else {
            // Without an employee id there is nothing to request, so the error is returned
            // straight away.
            Single.error(AppException("nor supported"))
        }
    }

    override fun savePdf(id: Long): Single<String> {
        val fileName = "earning-certificate-${id}.pdf"
        val employeeId = currentUser.employeeId
        return if (employeeId != null) {
            // A folder path of "/data/pdfs" with id 42 gives "/data/pdfs/torrinix/" as base and
            // "earning-certificate-42.pdf" as the file name.
            val base = mPdfFolderPath + File.separator + "torrinix" + File.separator
            earningCertificateService.saveEarningCertificateAsPdf(employeeId, id)
                .saveToDisk(base, fileName)
                .subscribeOn(mIoScheduler)
        } else {
            Single.error(AppException("nor supported"))
        }
    }

    override fun observeEarningCertificateList(): Observable<EarningCertificateListWrapper> {
        return mObservableRepository
            .watchContent(EarningCertificateListWrapper::class.java, "EarningCertificateList") {
                // The fetch is passed as a lambda, so watchContent decides when it runs.
                fetchEarningCertificateList2()
            }
            .subscribeOn(mIoScheduler)
    }

    override fun fetchEarningCertificates(): Completable {
        // The list itself is dropped here; it reaches observers through the store write made in
        // doOnSuccess.
        return fetchEarningCertificateList2().toCompletable()
    }

    override fun observeSyncStatus(): Observable<Boolean> {
        return earningCertificateSync.subscribeOn(mIoScheduler)
    }
}
