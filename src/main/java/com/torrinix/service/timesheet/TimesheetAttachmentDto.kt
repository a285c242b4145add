/*
 * One attachment; every field is nullable, with data held as a String.
 */
package com.torrinix.service.timesheet

data class TimesheetAttachmentDto(

    val friendlyName: String? = null,
    val data: String? = null,
    val isDeleted: Boolean? = null,
    val id: Long? = null
)
