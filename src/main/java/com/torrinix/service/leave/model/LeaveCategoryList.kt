/*
 * Wraps the leave categories from one load, with LoadResult's receive time and error fields.
 */
package com.torrinix.service.leave.model

import app.network.api.LoadResult

data class LeaveCategoryList(val list: List<LeaveCategoryDto> = mutableListOf(),
                             override var timeMsReceived: Long = 0,
                             override var error: Throwable? = null) : LoadResult()
