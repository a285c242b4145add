/*
 * Holds one period's start and end strings and its approved, rejected, submitted and processed
 * counts, filled by Gson from the named JSON fields, plus the receipt time and error that
 * LoadResult declares.
 */
package com.torrinix.service.expense

import com.google.gson.annotations.SerializedName

import app.network.api.LoadResult

data class ExpensesSummaryDto(
    @SerializedName("periodStarting") var periodStarting: String? = null,
    @SerializedName("periodEnding") var periodEnding: String? = null,
    @SerializedName("approvedCount") var approvedCount: Int = 0,
    @SerializedName("rejectedCount") var rejectedCount: Int = 0,
    @SerializedName("submittedCount") var submittedCount: Int = 0,
    @SerializedName("processedCount") var processedCount: Int = 0,
    override var timeMsReceived: Long = 0L,
    override var error: Throwable? = null
    ): LoadResult()
