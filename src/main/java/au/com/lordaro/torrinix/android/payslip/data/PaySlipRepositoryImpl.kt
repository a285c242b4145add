/*
 * Serves payslip data for the current employee and fails with an AppException when no employee id
 * is set. A list fetch runs through the shared request cache, is saved to the settings store under
 * "PaySlipList" and reports its progress to the sync subject. observePaySlipList watches that
 * stored key and uses the same load as its loader. All work is subscribed on the injected IO
 * scheduler.
 */
package au.com.lordaro.torrinix.android.payslip.data

import au.com.lordaro.torrinix.android.ObservableCache
import au.com.lordaro.torrinix.android.dashboard.repository.DashboardRepository
import au.com.lordaro.torrinix.android.storage.SettingsStore
import au.com.lordaro.torrinix.android.user.model.CurrentUser
import au.com.lordaro.torrinix.android.util.saveToDisk
import au.com.lordaro.torrinix.android.watchContent
import app.date.reportSyncStatus
import app.error.AppException

import com.torrinix.service.payslip.PaySlipListWrapper
import com.torrinix.service.payslip.PayslipService

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

import java.io.File

class PaySlipRepositoryImpl(
    private val currentUser: CurrentUser,
    private val mPaySlipService: PayslipService,
    private val mIoScheduler: Scheduler,
    private val mObservableRepository: SettingsStore,
    private val mPdfFolderPath: String,
    private val clusterRequest: ObservableCache,
    private val dashboardUsecase: DashboardRepository
) : PaySlipRepository {

    /**
     * Starts as false, so a new subscriber to observeSync gets a value at once; loadPaySlipList
     * updates it through reportSyncStatus.
     */
    private val paySlipSync = BehaviorSubject.createDefault(false)

    override fun observeSync(): Observable<Boolean> = paySlipSync.subscribeOn(mIoScheduler)

    /**
     * API to retrieve the user payslip list information
     */
    private fun loadPaySlipList(): Single<PaySlipListWrapper> {
        // The "PaySlipList" key appears in the cache call, the store write and the watch in
        // observePaySlipList, so all three must change together.
        return when(val employeeId = currentUser.employeeId) {
            null  -> Single.error(AppException("nor supported"))
            else -> {
                clusterRequest.cachedSingle("PaySlipList") {
                    mPaySlipService.getPaySlipList(employeeId)
                        .doOnSuccess(mObservableRepository.putConsumer("PaySlipList"))
                        .reportSyncStatus(paySlipSync)
                        .subscribeOn(mIoScheduler)
                }
            }
        }
    }

    override fun downloadPayslip(id: Long): Single<String> {
        return when(val employeeId = currentUser.employeeId) {
            null  -> Single.error(AppException("nor supported"))
            else -> {
                val filename = "payslip-$id.pdf"
                // Example: for id 42 this gives the folder base + "/torrinix/" and the file
                // "payslip-42.pdf", so a repeat download of the same id reuses that name.
                val dir = "$mPdfFolderPath${File.separator}torrinix${File.separator}"
                // The service response goes through saveToDisk with the directory and name above,
                // and the returned string comes from that call.
                mPaySlipService.savePayslipAsPdf(employeeId, id)
                    .saveToDisk(dir, filename)
                    .subscribeOn(mIoScheduler)
            }
        }
    }

    override fun observePaySlipList(): Observable<PaySlipListWrapper> = mObservableRepository
        .watchContent(PaySlipListWrapper::class.java, "PaySlipList") { loadPaySlipList()}
        .subscribeOn(mIoScheduler)

    /**
     * Runs the same cached load as the list stream but keeps only its success or failure.
     */
    override fun fetchPaySlipList2(): Completable = loadPaySlipList().toCompletable()

}
