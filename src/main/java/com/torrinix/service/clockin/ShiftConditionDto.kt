/*
 * Serializable holder for one shift condition id, which defaults to zero.
 */
package com.torrinix.service.clockin

import java.io.Serializable

data class ShiftConditionDto(
    var id: Long = 0L,
) : Serializable
