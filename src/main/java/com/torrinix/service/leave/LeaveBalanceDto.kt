/*
 * Describes one leave category's accrued balance as parsed by Gson, and also serves as a
 * LoadResult.
 */
package com.torrinix.service.leave

import com.google.gson.annotations.SerializedName
import app.network.api.LoadResult
import java.util.Date

/**
 * Defaults allow an empty balance to be built; timeMsReceived and error override LoadResult
 * members and are var, so they can be assigned after construction.
 */
data class LeaveBalanceDto(
    @SerializedName("leaveCategoryId")
    val id: Long = 0,
    @SerializedName("leaveCategoryName")
    val name: String? = null,
    @SerializedName("accruedAmount")
    val accruedAmount: Float = 0f,
    @SerializedName("updated")
    val updated: Date? = null,
    override var timeMsReceived: Long = 0,
    override var error: Throwable? = null
) : LoadResult()
