/*
 * Carries manager shift requests as a LoadResult, whose receipt time and error are mutable;
 * defaults are an empty list, zero time and no error.
 */
package com.torrinix.service.shift.model

import app.network.api.LoadResult
import com.torrinix.service.shift.ShiftRequestManagerDto

data class ShiftRequestDtoManagerList(
        val list: List<ShiftRequestManagerDto> = ArrayList(),
        override var timeMsReceived: Long = 0,
        override var error: Throwable? = null
) : LoadResult() {
}
