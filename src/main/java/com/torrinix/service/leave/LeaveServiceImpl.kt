package com.torrinix.service.leave

import com.torrinix.service.leave.model.CreateEditLeaveRequest
import com.torrinix.service.leave.model.LeaveApplicationRequestDto
import com.torrinix.service.leave.model.LeaveRequestDto
import com.torrinix.service.leave.model.LeaveRequestManagerDto

import app.date.FileEncoder

import java.io.File

/**
 * Throws if fromDate or toDate is null, because both are asserted with !!.
 */
internal fun CreateEditLeaveRequest.toLeaveRequest(): LeaveApplicationRequestDto {
    // If there is a newAttachmentFileName, encode the file to base 64, and get the file name.
    val encodedBase64File = newAttachmentFileName?.let {
        // An encoding failure sets attachment to null, but fileName is still taken from the path.
        try {
            FileEncoder.encodeFileToBase64(newAttachmentFileName)
        } catch (e: Exception) {
            null
        }
    }
    // Keeps only the last path segment, e.g. /a/b/note.pdf gives note.pdf.
    val encodedBase64FileName = newAttachmentFileName?.let {
        File(newAttachmentFileName).name
    }
    return LeaveApplicationRequestDto(
            categoryId = categoryId,
            fromDate = fromDate!!,
            toDate = toDate!!,
            overridenLeave = leaveOverriden,
            notes = notes,
            attachment = encodedBase64File,
            attachmentId = attachment?.id?.toString(),
            fileName = encodedBase64FileName
    )
}

// Returns a copy with a "rejected" status reported as "declined".
private fun LeaveRequestDto.fixStatus(): LeaveRequestDto =
    if (status.equals("rejected", ignoreCase = true)) copy(status = "declined") else this

/**
 * Public counterpart of the private LeaveRequestDto version. The match ignores case, so "REJECTED"
 * also becomes "declined".
 */
fun LeaveRequestManagerDto.fixStatus(): LeaveRequestManagerDto =
        if (status.equals("rejected", ignoreCase = true)) copy(status = "declined") else this
