/*
 * Mutable serializable record for one allocation entry; all properties have defaults, so the JVM
 * class also gets a no-argument constructor.
 */
package com.torrinix.service.superannuation

import java.io.Serializable

@Suppress("PropertyName")
data class SuperDetailsDto(
    var id: Long = 0,

    var name: String? = null,

    var memberNumber: String? = null,

    var allocatedPercentage: Float? = null,

    var fixedAmount: Float? = null,

    var superProduct: SuperProductDto? = null,

    var allocateBalance: Boolean = false,

    var canBeDeleted: Boolean = false
): Serializable
