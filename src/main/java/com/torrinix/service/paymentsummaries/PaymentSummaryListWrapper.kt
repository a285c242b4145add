/*
 * Pairs a list of payment summaries with the timestamp and error fields that LoadResult requires.
 */
package com.torrinix.service.paymentsummaries

import app.network.api.LoadResult

data class PaymentSummaryListWrapper(
    val paymentSummary: List<PaymentSummaryDto> = ArrayList(),
    override var timeMsReceived: Long = 0,
    override var error: Throwable? = null
) : LoadResult()
