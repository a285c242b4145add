/*
 * Wraps a list of shifts together with LoadResult's arrival time and error.
 */
package com.torrinix.service.shift

import app.network.api.LoadResult

data class ShiftList(
        val list: List<ShiftDto> = ArrayList(),
        override var timeMsReceived: Long = 0,
        override var error: Throwable? = null
) : LoadResult()
