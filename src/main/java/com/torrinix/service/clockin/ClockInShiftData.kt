/*
 * Carries id lists for locations, work types, classifications and shift conditions, plus each
 * location's condition links, as a LoadResult with receive time and error.
 */
package com.torrinix.service.clockin

import app.network.api.LoadResult

/**
 * Every field has a default, so the no-argument constructor gives empty lists, a zero receive time
 * and no error.
 */
data class ClockInShiftData(
    var locationIdList: List<Long> = emptyList(),
    var workTypeIdList: List<Long> = emptyList(),
    var classificationIdList: List<Long> = emptyList(),
    var shiftConditionIdList: List<Long> = emptyList(),
    var locationShiftConditions: List<LocationToShiftConditionDto> = emptyList(),
    override var timeMsReceived: Long = 0L,
    override var error: Throwable? = null,
) : LoadResult()
