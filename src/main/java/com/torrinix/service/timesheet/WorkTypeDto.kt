/*
 * Describes a work type with its pay and leave category ids, unit settings and source, and is
 * Serializable so it can go through Java serialization.
 */
package com.torrinix.service.timesheet

import java.io.Serializable

data class WorkTypeDto(
        var name: String,
        var isUnitBasedWorkType: Boolean = false,
        var unitType: String? = null,
        var payCategoryId: Long = 0,
        var leaveCategoryId: Long = 0,
        var externalId: String? = null,
        var source: String? = null,
        var accruesLeave: Boolean = false,
        val id: Long = 0
) : Serializable
