/*
 * Bundles nullable lists of locations, work types, classifications, shift conditions and
 * location-to-shift-condition links into a single LoadResult, with receipt time and error
 * overriding its members.
 */
package com.torrinix.service.shift

import app.network.api.LoadResult
import com.torrinix.service.clockin.ClassificationDto
import com.torrinix.service.clockin.LocationDto
import com.torrinix.service.clockin.LocationToShiftConditionDto
import com.torrinix.service.clockin.WorkTypeDto

/**
 * Each list defaults to null, which is distinct from an empty list.
 */
data class ClockInShiftDataDto(

        var locations: List<LocationDto>? = null,

        var workTypes: List<WorkTypeDto>? = null,

        var classifications: List<ClassificationDto>? = null,

        var shiftConditions: List<ShiftConditionDto>? = null,

        var locationShiftConditions: List<LocationToShiftConditionDto>? = null,

        override var timeMsReceived: Long = 0L,
        override var error: Throwable? = null

) : LoadResult()
