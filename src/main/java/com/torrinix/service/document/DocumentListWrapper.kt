/*
 * Carries a document list as a LoadResult; time defaults to 0 and error to null.
 */
package com.torrinix.service.document

import app.network.api.LoadResult

data class DocumentListWrapper(
        val list: List<OtherDocumentDto> = ArrayList(),
        override var timeMsReceived: Long = 0L,
        override var error: Throwable? = null
): LoadResult()
