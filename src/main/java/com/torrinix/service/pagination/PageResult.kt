/*
 * Snapshot of a paged id list: its date filter, shift-cost flags, last fetched page, fetch error
 * and in-progress flag.
 */
package com.torrinix.service.pagination

import com.torrinix.service.timesheet.DateSearchFilter

data class PageResult(
    val list: List<Long> = emptyList(),
    val dateSearchFilter: DateSearchFilter? = null,
    val canViewShiftCost: Boolean = false,
    val viewShiftCost: Boolean = false,
    val lastPageFetched: Pagination? = null,
    val errorFetchingPage: Throwable? = null,
    val isFetching: Boolean = false
)
