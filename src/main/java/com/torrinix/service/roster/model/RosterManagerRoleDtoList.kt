/*
 * Carries loaded roles as a LoadResult with a receipt time and an error.
 */
package com.torrinix.service.roster.model

import app.network.api.LoadResult
import com.torrinix.service.role.RoleDto

/**
 * Constructing it with no arguments gives an empty result with no error.
 */
data class RosterManagerRoleDtoList(val list: List<RoleDto> = listOf(),
                                    override var timeMsReceived: Long = 0,
                                    override var error: Throwable? = null) : LoadResult()
