/*
 * Serializable document entry whose fields all have defaults; dates are kept as unparsed strings.
 */
package com.torrinix.service.document

import java.io.Serializable

data class OtherDocumentDto(
        var id: String? = null,
        var friendlyName: String? = null,
        var dateCreated: String? = null,
        val requiresEmployeeAcknowledgement: Boolean = false,
        val dateAcknowledged: String? = null
    ) : Serializable
