/*
 * Wraps a list of Long values as a LoadResult, alongside receipt time and error.
 */
package com.torrinix.service.shift

import app.network.api.LoadResult

data class ApprovedLocationList(
        val list: List<Long> = ArrayList(),
        override var timeMsReceived: Long = 0L,
        override var error: Throwable? = null
): LoadResult()
