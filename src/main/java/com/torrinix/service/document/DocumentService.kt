/*
 * Declares listing, raw download and acknowledgement of an employee's documents, plus a stream
 * reporting the list's network sync status.
 */
package com.torrinix.service.document

import io.reactivex.Observable
import io.reactivex.Single

import okhttp3.ResponseBody

interface DocumentService {
    fun getDocumentList(employeeId: Long): Single<DocumentListWrapper>
    fun getDocument(employeeId: Long, documentId: String): Single<ResponseBody>
    fun acknowledgeDocument(employeeId: Long, documentId: String): Single<DocumentAcknowledgedDto>
    fun watchDocumentListNetworkSync(): Observable<Boolean>
}
