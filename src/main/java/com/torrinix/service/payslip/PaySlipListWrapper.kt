/*
 * Payslip list with LoadResult's timestamp and error. It is a plain class, not a data class.
 */
package com.torrinix.service.payslip

import app.network.api.LoadResult

class PaySlipListWrapper(
    val paySlip: List<PaySlipDto> = emptyList(),
    override var timeMsReceived: Long = 0,
    override var error: Throwable? = null
) : LoadResult()
