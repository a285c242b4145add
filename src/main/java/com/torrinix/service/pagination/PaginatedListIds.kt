/*
 * Pairs one page of ids with its Pagination metadata, receive time and load error; the pagination
 * defaults to NotFound.
 */
package com.torrinix.service.pagination

import app.network.api.LoadResult

data class PaginatedListIds(
    val list : List<Long> = emptyList(),
    val pagination: Pagination = Pagination.NotFound(),
    override var timeMsReceived: Long = 0,
    override var error: Throwable? = null,
) : LoadResult()
