/*
 * Wraps one KiwiSaver details object as a LoadResult, with receipt time and error defaulting to
 * zero and null.
 */
package com.torrinix.service.kiwisaver

import app.network.api.LoadResult

data class KiwiSaverDetailsListWrapper(
    val details: KiwiSaverDetailsDto,
    override var timeMsReceived: Long = 0,
    override var error: Throwable? = null
) : LoadResult()
