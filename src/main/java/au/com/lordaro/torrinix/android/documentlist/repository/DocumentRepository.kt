/*
 * Reactive access to the current employee's documents. It watches the list, the unacknowledged
 * count and the network sync state, refreshes the list, acknowledges a document, and downloads one
 * as a Single of a string.
 */
package au.com.lordaro.torrinix.android.documentlist.repository

import com.torrinix.service.document.DocumentListWrapper
import com.torrinix.service.document.OtherDocumentDto
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface DocumentRepository {
    fun watchDocumentList(): Observable<DocumentListWrapper>
    fun watchDocumentCount(): Observable<Int>
    fun refreshDocumentList(): Completable
    fun acknowledgeDocument(document: OtherDocumentDto): Completable
    fun downloadDocument(document: OtherDocumentDto): Single<String>
    fun watchDocumentListNetworkSync(): Observable<Boolean>
}
