/*
 * Links one location id to its shift condition ids; the list may be null as well as empty.
 */
package com.torrinix.service.clockin

import java.io.Serializable

data class LocationToShiftConditionDto(
    var locationId: Long = 0L,
    var shiftConditionIds: List<Long>? = null,
) : Serializable
