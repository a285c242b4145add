/*
 * Holds a loaded bank details list along with the LoadResult receipt time and error.
 */
package com.torrinix.service.bankdetails

import app.network.api.LoadResult

data class BankDetailsListWrapper(
    val bankDetailsList: List<BankDetailsDto> = ArrayList(),
    override var timeMsReceived: Long = 0,
    override var error: Throwable? = null
) : LoadResult()
