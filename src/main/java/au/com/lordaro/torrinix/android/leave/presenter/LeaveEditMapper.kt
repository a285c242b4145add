/*
 * Turns a leave record from the service into the editable request model, so an existing request
 * can be opened in the create/edit form.
 */
package au.com.lordaro.torrinix.android.leave.presenter

import com.torrinix.service.leave.model.CreateEditLeaveRequest
import com.torrinix.service.leave.model.LeaveRequestDto

/**
 * Public entry point that hands the receiver to the private builder.
 */
fun LeaveRequestDto.toEditMode(): CreateEditLeaveRequest = buildEditRequest(this)

/**
 * Copies fields one by one, so any CreateEditLeaveRequest field not named here keeps its default.
 * unitType goes into leaveUnitType, and totalUnits becomes text through toString, so 7.5 becomes
 * "7.5".
 */
private fun buildEditRequest(dto: LeaveRequestDto): CreateEditLeaveRequest =
    CreateEditLeaveRequest(
        id = dto.id,
        notes = dto.notes,
        canCancel = dto.canCancel,
        canModify = dto.canModify,
        attachment = dto.attachment,
        categoryId = dto.categoryId,
        categoryName = dto.categoryName,
        leaveUnitType = dto.unitType,
        fromDate = dto.fromDate,
        toDate = dto.toDate,
        status = dto.status,
        isApproved = dto.isApproved,
        isCancelled = dto.isCancelled,
        isDeclined = dto.isDeclined,
        isPending = dto.isPending,
        isRejected = dto.isRejected,
        leaveOverriden = dto.totalUnits.toString()
    )
