package com.torrinix.service.document

import com.google.gson.u.c

import java.io.Serializable

/**
 * Pairs the acknowledged document with documentsRequiringAcknowledgementCount.
 */
data class DocumentAcknowledgedDto(
        @c("document")                                      val document: OtherDocumentDto,
        @c("documentsRequiringAcknowledgementCount")        val documentsRequiringAcknowledgementCount: Int
) : Serializable
