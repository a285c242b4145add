/*
 * Serializable leave category id and name, both mutable, defaulting to 0 and an empty string.
 */
package com.torrinix.service.leave

import java.io.Serializable

data class LeaveCategoryDto(
    var id: Long = 0,
    var name: String = ""
) : Serializable
