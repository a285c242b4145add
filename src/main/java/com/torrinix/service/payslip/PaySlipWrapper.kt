/*
 * Holds at most one payslip, null by default, beside LoadResult's timestamp and error fields.
 */
package com.torrinix.service.payslip

import app.network.api.LoadResult

data class PaySlipWrapper(
    var paySlip: PaySlipDto? = null,
    override var timeMsReceived: Long = 0L,
    override var error: Throwable? = null
) : LoadResult()
