/*
 * Holds an optional count of required leave hours plus explanatory detail lines.
 */
package com.torrinix.service.leave

import java.io.Serializable

data class LeaveRequiredDto(
    val hours: Float? = null,
    val details: List<String> = emptyList(),
) : Serializable
