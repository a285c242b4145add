/*
 * Carries one period's timesheet counts and total minutes as a LoadResult, whose overridden fields
 * record when the result arrived and any load error.
 */
package com.torrinix.service.timesheet

import app.network.api.LoadResult

/**
 * Counts default to -1, so a count that was never set cannot be mistaken for a real zero.
 */
data class TimesheetsSummaryDto(
        val periodStarting: String? = null,
        val periodEnding: String? = null,
        val submittedCount: Long = -1L,
        val approvedCount: Long = -1L,
        val rejectedCount: Long = -1L,
        val processedCount: Long = -1L,
        val durationInMinutes: Float = 0F,
        override var timeMsReceived: Long = 0L,
        override var error: Throwable? = null
) : LoadResult() {
}
