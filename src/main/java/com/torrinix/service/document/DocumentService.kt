package com.torrinix.service.document

import i.a.o
import i.a.s

import k.h0

interface DocumentService {
    fun getDocumentList(employeeId: Long): s<DocumentListWrapper>
    fun getDocument(employeeId: Long, documentId: String): s<h0>
    fun acknowledgeDocument(employeeId: Long, documentId: String): s<DocumentAcknowledgedDto>
    fun watchDocumentListNetworkSync(): o<Boolean>
}
