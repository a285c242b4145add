/*
 * Holds one page of manager expense requests read from the "items" key, along with counts that let
 * the caller page further.
 */
package com.torrinix.service.expense

import com.google.gson.annotations.SerializedName

/**
 * itemCount is a Long, while the page fields are Int.
 */
data class ExpenseResultPaginatedDto(
            @SerializedName("items") val list: List<ExpenseRequestManagerDto>,
                @SerializedName("currentPage") val currentPage: Int,
                @SerializedName("itemCount") val itemCount: Long,
                @SerializedName("pageCount") val pageCount: Int,
                @SerializedName("pageSize") val pageSize: Int
)
