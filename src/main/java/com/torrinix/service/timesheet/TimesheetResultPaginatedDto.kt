/*
 * Holds one page of manager timesheet requests with its paging counters, read by Gson under the
 * JSON keys given in SerializedName, so the list arrives under "items".
 */
package com.torrinix.service.timesheet

import com.google.gson.annotations.SerializedName

data class TimesheetResultPaginatedDto(
    @SerializedName("items")
    val timesheets: List<TimesheetRequestManagerDto>,
    @SerializedName("currentPage")
    val currentPage: Int,
    @SerializedName("itemCount")
    val itemCount: Long,
    @SerializedName("pageCount")
    val pageCount: Int,
    @SerializedName("pageSize")
    val pageSize: Int
)
