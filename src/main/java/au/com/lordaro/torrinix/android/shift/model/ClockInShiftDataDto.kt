/*
 * Load result that groups the clock-in lists: locations, work types, classifications, shift
 * conditions and location-to-condition links.
 */
package au.com.lordaro.torrinix.android.shift.model

import app.network.api.LoadResult
import com.torrinix.service.clockin.ClassificationDto
import com.torrinix.service.clockin.LocationDto
import com.torrinix.service.clockin.LocationToShiftConditionDto
import com.torrinix.service.clockin.ShiftConditionDto
import com.torrinix.service.clockin.WorkTypeDto

/**
 * Every field is a var with a default, so an empty instance can be made first and filled in later;
 * each list stays null until it is set.
 */
data class ClockInShiftDataDto(
        var locations: List<LocationDto>? = null,
        var workTypes: List<WorkTypeDto>? = null,
        var classifications: List<ClassificationDto>? = null,
        var shiftConditions: List<ShiftConditionDto>? = null,
        var locationShiftConditions: List<LocationToShiftConditionDto>? = null,
        override var timeMsReceived: Long = 0L,
        override var error: Throwable? = null
): LoadResult()
