package com.torrinix.service.leave.model

import java.io.Serializable
import java.util.Date

/**
 * Serializable, and java.util.Date is as well, so the whole filter serializes.
 */
data class DateSearchFilter(
    val name: String,
    val dateFrom: Date? = null,
    val dateTo: Date? = null,
    val isCustom: Boolean = false
) : Serializable
