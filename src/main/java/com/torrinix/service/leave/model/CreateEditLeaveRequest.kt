package com.torrinix.service.leave.model

import com.torrinix.service.attachment.AttachmentDto
import com.torrinix.service.leave.LeaveHelper.DEFAULT_LEAVE_TYPE

import java.io.Serializable

/**
 * fromDate and toDate must be set before toLeaveRequest, which asserts both are non-null. Because
 * this is Serializable, a non-null attachment must be Serializable too.
 */
data class CreateEditLeaveRequest(
        val id: Long = 0L,
        val fromDate: String? = null,
        val toDate: String? = null,
        val categoryId: Long = 0,
        val categoryName: String? = null,
        val leaveUnitType: String = DEFAULT_LEAVE_TYPE,
        val leaveOverriden: String? = null,
        val status: String? = null,
        val notes: String? = null,
        val isApproved: Boolean = false,
        val isPending: Boolean = false,
        val isRejected: Boolean = false,
        val isDeclined: Boolean = false,
        val isCancelled: Boolean = false,
        val inProgress: Boolean = false,
        val canModify: Boolean = false,
        val canCancel: Boolean = false,
        val canApprove: Boolean = false,
        val attachment: AttachmentDto? = null,
        val newAttachmentFileName: String? = null,
        val employeeName: String = "",
        val employeeId: Long = 0L
) : Serializable
