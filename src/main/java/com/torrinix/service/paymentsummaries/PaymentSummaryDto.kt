/*
 * Plain serializable record for one payment summary, with a default for every field.
 */
package com.torrinix.service.paymentsummaries

import java.io.Serializable

data class PaymentSummaryDto(
    var id: Long = 0,
    var employeeId: Long = 0,
    var period: String? = null,
    var isEtp: Boolean = false,
    var etpCode: String? = null
) : Serializable
