/*
 * Checks whether a PageResult has more pages or needs its first page reloaded.
 */
@file:JvmName("PageResultKt")

package com.torrinix.service.pagination

import java.util.Date

fun PageResult.hasMorePages(): Boolean {
   // With no last page fetched this returns false; with pageCount 3 and currentPage 2 it returns
   // true.
   return  lastPageFetched?.let {  it.pageCount > it.currentPage} ?: false
}

fun shouldReloadFirstPage(result: PageResult?, dateStart: Date, dateEnd: Date): Boolean {
    // A null result or null filter fails this first check, so the !! below only runs when both
    // exist.
    return (result?.dateSearchFilter?.dateFrom != dateStart
            || result.dateSearchFilter!!.dateTo != dateEnd
            || result.list.isEmpty())
}
