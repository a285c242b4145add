/*
 * Describes an employee under a manager, with name parts and an approval flag, and uses
 * empty-string defaults instead of nulls.
 */
package com.torrinix.service.leave

import java.io.Serializable

data class ManagedEmployeeDto(
    val id: Long = 0,
    val name: String = "",
    val firstName: String = "",
    val surname: String = "",
    val canApprove: Boolean = false,
) : Serializable
