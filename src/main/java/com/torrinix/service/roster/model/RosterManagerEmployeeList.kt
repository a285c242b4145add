/*
 * Carries loaded managed-employee records as a LoadResult with a receipt time and an error slot.
 */
package com.torrinix.service.roster.model

import app.network.api.LoadResult
import com.torrinix.service.leave.model.ManagedEmployeeDto

/**
 * The defaults give an empty, error-free result at time zero.
 */
data class RosterManagerEmployeeList(val list: List<ManagedEmployeeDto> = ArrayList(),
                                     override var timeMsReceived: Long = 0,
                                     override var error: Throwable? = null) : LoadResult()
