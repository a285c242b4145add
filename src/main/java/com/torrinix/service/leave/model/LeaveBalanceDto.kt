/*
 * Holds one leave category's accrued balance, reading the JSON keys leaveCategoryId and
 * leaveCategoryName into id and name, beside the timeMsReceived and error members it overrides
 * from LoadResult.
 */
package com.torrinix.service.leave.model

import app.network.api.LoadResult
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * When built without arguments, unitType is Hours and accruedAmount is zero; data class equality
 * also compares timeMsReceived and error.
 */
data class LeaveBalanceDto(@SerializedName("leaveCategoryId") val id: Long = 0,
                           @SerializedName("leaveCategoryName") val name: String? = null,
                           @SerializedName("accruedAmount") val accruedAmount: Float = 0f,
                           @SerializedName("unitType") val unitType: String = "Hours",
                           @SerializedName("updated") val updated: Date? = null,
                           override var timeMsReceived: Long = 0,
                           override var error: Throwable? = null) : LoadResult()
