package com.torrinix.service.leave.model

import java.io.Serializable

/**
 * Every field has a default, so Kotlin also generates a no-argument constructor.
 */
data class ManagedEmployeeDto(
    val id: Long = 0L,
    val name: String = "",
    val firstName: String = "",
    val surname: String = "",
    val canApprove: Boolean = false //true if approver for this employee..
) : Serializable
