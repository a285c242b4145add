/*
 * Mutable serializable record for the product a SuperDetailsDto references; id and
 * externalReferenceId default to zero and every text field defaults to null, so each may be
 * absent.
 */
package com.torrinix.service.superannuation

import java.io.Serializable

@Suppress("PropertyName")
data class SuperProductDto(
    var id: Long = 0,

    var abn: String? = null,

    var productCode: String? = null,

    var productType: String? = null,

    var businessName: String? = null,

    var displayName: String? = null,

    var productName: String? = null,

    var accountNumber: String? = null,

    var bsb: String? = null,

    var accountName: String? = null,

    var source: String? = null,

    var electronicServiceAddress: String? = null,

    var email: String? = null,

    var externalReferenceId: Long = 0
): Serializable
