/*
 * Gson-mapped response to acknowledging a document: the document plus the value named
 * documentsRequiringAcknowledgementCount.
 */
package com.torrinix.service.document

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class DocumentAcknowledgedDto(
        @SerializedName("document")                                      val document: OtherDocumentDto,
        @SerializedName("documentsRequiringAcknowledgementCount")        val documentsRequiringAcknowledgementCount: Int
) : Serializable
