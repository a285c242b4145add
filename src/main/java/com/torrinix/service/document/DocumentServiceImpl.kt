package com.torrinix.service.document

import app.network.sync.reportSyncStatus
import app.network.api.cached
import app.network.api.TorrinixApi

import i.a.g0.a
import i.a.o
import i.a.s

import k.h0

class DocumentServiceImpl(
    private val mTorriNixAPI: TorrinixApi,
    private val documentListSync: a<Boolean>
    ) : DocumentService {

    override fun getDocumentList(employeeId: Long): s<DocumentListWrapper> {
        // The list is wrapped before the sync report, so the cached result is a
        // DocumentListWrapper with timeMsReceived 0 and error null.
        return mTorriNixAPI.listOtherDocuments(employeeId)
                .s { DocumentListWrapper(it) }
                .reportSyncStatus(documentListSync)
                .cached()
    }

    /**
     * Neither this nor acknowledgeDocument touches documentListSync or is cached.
     */
    override fun getDocument(employeeId: Long, documentId: String): s<h0> {
        return mTorriNixAPI.otherDocument(employeeId, documentId)
    }

    override fun acknowledgeDocument(employeeId: Long, documentId: String): s<DocumentAcknowledgedDto> {
        return mTorriNixAPI.acknowledgeDocument(employeeId, documentId)
    }

    override fun watchDocumentListNetworkSync(): o<Boolean> = documentListSync

}
