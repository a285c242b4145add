/*
 * Implements the document repository over a document service, a settings store used as a cache
 * under the key "OtherDocumentList", and the dashboard repository. Fetched and acknowledged lists
 * are written to that key, so subscribers of watchDocumentList receive the new list. The
 * unacknowledged count comes from the dashboard instead. Operations needing the employee id fail
 * with an error when the current user has none. Service and cache work is subscribed on the
 * supplied IO scheduler.
 */
package au.com.lordaro.torrinix.android.documentlist.repository

import app.error.AppException as TorriNixThrowable
import app.date.toArrayList
import au.com.lordaro.torrinix.android.dashboard.repository.DashboardRepository
import au.com.lordaro.torrinix.android.storage.SettingsStore
import au.com.lordaro.torrinix.android.user.model.CurrentUser
import au.com.lordaro.torrinix.android.util.saveToDisk
import au.com.lordaro.torrinix.android.watchContent
import com.torrinix.service.dashboard.DashboardDto
import com.torrinix.service.document.DocumentListWrapper
import com.torrinix.service.document.DocumentService
import com.torrinix.service.document.OtherDocumentDto
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.functions.Function
import java.io.File

class DocumentRepositoryImpl(
    private val currentUser: CurrentUser,
    private val documentService: DocumentService,
    private val ioScheduler: Scheduler,
    private val observableRepository: SettingsStore,
    private val folderPath: String,
    private val dashboardUsecase: DashboardRepository
) : DocumentRepository {

    /**
     * Fetches the list for the current employee and writes it to the settings store under
     * "OtherDocumentList", so watchers of that key see it. Errors when no employee is set.
     */
    private fun fetchDocumentList(): Single<DocumentListWrapper> {
        return currentUser.employeeId?.let { employeeId ->
            documentService.getDocumentList(employeeId)
                .doOnSuccess(observableRepository.putConsumer("OtherDocumentList"))
                .subscribeOn(ioScheduler)
        } ?: Single.error(TorriNixThrowable("nor supported"))
    }

    override fun watchDocumentList(): Observable<DocumentListWrapper> {
        // Watches the cached list under the key and hands watchContent fetchDocumentList as the
        // way to load it.
        return observableRepository.watchContent(DocumentListWrapper::class.java, "OtherDocumentList") {
            fetchDocumentList()
        }.subscribeOn(ioScheduler)
    }


    override fun watchDocumentCount(): Observable<Int> {
        // distinctUntilChanged drops dashboard updates that leave the count alone; counts 3, 3, 2
        // emit 3 then 2.
        return dashboardUsecase.observeDashboard()
            .map(UnacknowledgedCountMapper)
            .distinctUntilChanged()
    }

    override fun refreshDocumentList(): Completable {
        // The fetched list is discarded; the effect that matters is the cache write inside
        // fetchDocumentList.
        return fetchDocumentList().toCompletable()
    }

    override fun acknowledgeDocument(document: OtherDocumentDto): Completable {
        // Both ids are checked first, so a missing one fails the Completable before any network
        // call.
        val employeeId = currentUser.employeeId ?: return Completable.error(TorriNixThrowable("nor supported"))
        val docId = document.id ?: return Completable.error(TorriNixThrowable("DocumentId can not be null"))
        return documentService.acknowledgeDocument(employeeId, docId)
            .flatMap {
                // Refreshes the dashboard so the unacknowledged count follows, then passes the
                // acknowledge result along unchanged.
                dashboardUsecase.refreshDashboard().toSingleDefault(it)
            }
            .flatMap { documentAknowledgeDto ->
                observableRepository.observe(DocumentListWrapper::class.java, "OtherDocumentList")
                    .map {
                        val document = documentAknowledgeDto.document
                        val newList = it.list.toArrayList().apply {
                            val index = indexOfFirst { documentAknowledgeDto.document.id == it.id }
                            if (index == -1) {
                                add(document)
                            } else {
                                removeAt(index)
                                add(index, document)
                            }
                        }
                        // copy keeps the wrapper's other fields; only the list is replaced before
                        // it is written back to the cache.
                        it.copy(list = newList.toList())
                    }
                    .firstOrError()
                    .doOnSuccess(observableRepository.putConsumer("OtherDocumentList"))
                    .map { documentAknowledgeDto }
            }
            .subscribeOn(ioScheduler)
            .toCompletable()
    }

    override fun downloadDocument(document: OtherDocumentDto): Single<String> {
        val fileName = document.friendlyName ?: return Single.error(TorriNixThrowable("This document has no name"))
        val documentId = document.id ?: return Single.error(TorriNixThrowable("This document has no id"))
        // With folderPath "/data/x" this gives "/data/x/torrinix/".
        val filePath =  folderPath + File.separator + "torrinix" + File.separator
        // Runs before the employee check and download, so nothing is fetched for a rejected name.
        if (!isInsideFolder(filePath, fileName)) {
            return Single.error(TorriNixThrowable("This document has an invalid name"))
        }
        val employeeId = currentUser.employeeId ?: return Single.error(TorriNixThrowable("nor supported"))
        // saveToDisk writes the fetched document under filePath with fileName; the emitted string
        // comes from saveToDisk.
        return documentService.getDocument(employeeId, documentId)
            .saveToDisk(filePath, fileName)
            .subscribeOn(ioScheduler)
    }

    /**
     * Both paths are canonicalized, resolving ".." and links, and the target must sit strictly
     * below the folder. The trailing separator stops "/x/torrinix2/a" passing for "/x/torrinix". A
     * name resolving to the folder itself fails.
     */
    private fun isInsideFolder(folder: String, fileName: String): Boolean {
        val baseDir = File(folder).canonicalFile
        val target = File(baseDir, fileName).canonicalFile
        // For folder "/x/torrinix/" and name "../a", the target resolves to "/x/a", which lacks
        // the prefix "/x/torrinix/", so it fails.
        return target.path.startsWith(baseDir.path + File.separator)
    }

    override fun watchDocumentListNetworkSync(): Observable<Boolean> {
        // Passes the service's sync-state stream through, only moving subscription onto the IO
        // scheduler.
        return documentService.watchDocumentListNetworkSync()
            .subscribeOn(ioScheduler)
    }

    /**
     * Reads only documentsRequiringAcknowledgementCount from each dashboard, for the map in
     * watchDocumentCount.
     */
    private object UnacknowledgedCountMapper : Function<DashboardDto, Int> {
        override fun apply(it: DashboardDto): Int {
            return it.documentsRequiringAcknowledgementCount
        }
    }
}
