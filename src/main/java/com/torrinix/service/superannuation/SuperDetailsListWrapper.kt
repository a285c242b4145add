/*
 * Pairs loaded entries with their receive time in milliseconds and any error.
 */
package com.torrinix.service.superannuation

import app.network.api.LoadResult

data class SuperDetailsListWrapper(
    val list: List<SuperDetailsDto> = mutableListOf(),
    override var timeMsReceived: Long = 0L,
    override var error: Throwable? = null
) : LoadResult()
