/*
 * Serializable record for one payslip, which Gson maps from JSON through SerializedName keys that
 * match each property name.
 */
package com.torrinix.service.payslip

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin generates a no-arg constructor. A key missing from the
 * JSON leaves its field null or zero.
 */
data class PaySlipDto(
    @SerializedName("compoundKey")
    var compoundKey: String? = null,
    @SerializedName("id")
    var id: Long = 0,
    @SerializedName("datePaid")
    var datePaid: String? = null,
    @SerializedName("netPay")
    var netPay: Double = 0.0,
    @SerializedName("payPeriodStart")
    var payPeriodStart: String? = null,
    @SerializedName("payPeriodEnd")
    var payPeriodEnd: String? = null,
    @SerializedName("paySchedule")
    var paySchedule: String? = null,
    @SerializedName("payerAbn")
    var payerAbn: String? = null,
    @SerializedName("payerName")
    var payerName: String? = null
) : Serializable
