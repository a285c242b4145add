/*
 * Wraps a single classification id, defaulting to zero, in a Serializable holder.
 */
package com.torrinix.service.clockin

import java.io.Serializable

data class ClassificationDto(
    var id: Long = 0L
):Serializable
