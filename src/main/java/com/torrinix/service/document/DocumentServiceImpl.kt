/*
 * Implements DocumentService over TorrinixApi. Only the list call is wrapped, run through
 * reportSyncStatus with the shared subject and then cached(); download and acknowledge return the
 * API Single unchanged.
 */
package com.torrinix.service.document

import app.date.reportSyncStatus
import app.network.api.cached
import app.network.api.TorrinixApi

import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Observable
import io.reactivex.Single

import okhttp3.ResponseBody

class DocumentServiceImpl(
    private val mTorriNixAPI: TorrinixApi,
    private val documentListSync: BehaviorSubject<Boolean>
    ) : DocumentService {

    override fun getDocumentList(employeeId: Long): Single<DocumentListWrapper> {
        return mTorriNixAPI.listOtherDocuments(employeeId)
                .map { DocumentListWrapper(it) }
                .reportSyncStatus(documentListSync)
                .cached()
    }

    override fun getDocument(employeeId: Long, documentId: String): Single<ResponseBody> {
        return mTorriNixAPI.otherDocument(employeeId, documentId)
    }

    override fun acknowledgeDocument(employeeId: Long, documentId: String): Single<DocumentAcknowledgedDto> {
        return mTorriNixAPI.acknowledgeDocument(employeeId, documentId)
    }

    /**
     * Hands out the same subject that getDocumentList passes to reportSyncStatus.
     */
    override fun watchDocumentListNetworkSync(): Observable<Boolean> = documentListSync

}
