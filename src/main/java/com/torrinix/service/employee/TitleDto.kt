/*
 * Pairs a title id and description with the LoadResult receive time and error fields.
 */
package com.torrinix.service.employee

import app.network.api.LoadResult

data class TitleDto(
    var id: Long = 0,
    var description: String? = null,
    override var timeMsReceived: Long = 0,
    override var error: Throwable? = null,
) : LoadResult()
