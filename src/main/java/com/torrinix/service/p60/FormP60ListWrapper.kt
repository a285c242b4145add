/*
 * Holds loaded FormP60Dto entries together with the receive time and load error from LoadResult.
 */
package com.torrinix.service.p60

import app.network.api.LoadResult
import com.torrinix.service.employee.FormP60Dto

data class FormP60ListWrapper(
    val list : List<FormP60Dto> = emptyList(),
    override var timeMsReceived: Long = 0,
    override var error: Throwable? = null,
) : LoadResult()
