/*
 * Converts a local LeaveRequest model into the CreateEditLeaveRequest sent to the leave service.
 * It copies each field across and reshapes the attachment and the total units.
 */
package au.com.lordaro.torrinix.android.leave.presenter

import com.torrinix.service.attachment.AttachmentDto
import com.torrinix.service.leave.model.CreateEditLeaveRequest
import au.com.lordaro.torrinix.android.leave.model2.LeaveRequest

fun toCreateRequest(leaveRequest: LeaveRequest): CreateEditLeaveRequest {
    return buildCreateRequest(leaveRequest)
}

private fun buildCreateRequest(leaveRequest: LeaveRequest): CreateEditLeaveRequest {
    val id = leaveRequest.id
    val notes = leaveRequest.notes
    val canCancel = leaveRequest.canCancel
    val canApprove = leaveRequest.canApprove
    val canModify = leaveRequest.canModify
    var avatarDto: AttachmentDto? = null
    val attachmentId = leaveRequest.attachmentId

    // An attachment object is built only when attachmentId is set. It carries the id as a Long,
    // the URL and the name, with its other two slots null; otherwise the request has no
    // attachment.
    if (attachmentId != null)
        avatarDto = AttachmentDto(attachmentId.toLong(), null, leaveRequest.attachmentUrl, null, leaveRequest.attachmentName)

    val categoryId = leaveRequest.categoryId
    val categoryName = leaveRequest.categoryName
    val totalUnitType = leaveRequest.totalUnitType
    val fromDate = leaveRequest.fromDate
    val toDate = leaveRequest.toDate
    val isApproved = leaveRequest.isApproved
    val isCancelled = leaveRequest.isCancelled
    val isDeclined = leaveRequest.isDeclined
    val isPending = leaveRequest.isPending
    val isRejected = leaveRequest.isRejected
    val inProgress = leaveRequest.inProgress
    val status = leaveRequest.status
    var totalUnits: String? = null
    val totalUnitsValue = leaveRequest.totalUnits
    // totalUnits becomes its string form when present and stays null otherwise.
    if (totalUnitsValue != null)
        totalUnits = totalUnitsValue.toString()
    val employeeId = leaveRequest.employeeId
    val employeeName = leaveRequest.employeeName
    // Arguments are positional, so their order must match the CreateEditLeaveRequest constructor.
    // Swapping two adjacent booleans or strings would still compile but send wrong values.
    return CreateEditLeaveRequest(id, fromDate, toDate, categoryId, categoryName, totalUnitType, totalUnits, status, notes,
            isApproved, isPending, isRejected, isDeclined, isCancelled, inProgress, canModify, canCancel, canApprove,
            avatarDto, null, employeeName, employeeId)
}
