/*
 * Serializable classification record holding a name and id, defaulting to empty and 0.
 */
package com.torrinix.service.timesheet

import java.io.Serializable

data class ClassificationDto(var name: String = "", var id: Long = 0) : Serializable
