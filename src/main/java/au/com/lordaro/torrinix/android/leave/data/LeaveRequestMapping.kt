/*
 * Converts a manager-side leave DTO into the app's LeaveRequest model, adding an employerId that
 * the caller supplies.
 */
package au.com.lordaro.torrinix.android.leave.data

import au.com.lordaro.torrinix.android.leave.model2.LeaveRequest

import app.datetime.DatePattern
import app.datetime.toDate

import com.torrinix.service.leave.model.LeaveRequestManagerDto

/**
 * Arguments are positional, so they must follow LeaveRequest's constructor order. fromDate,
 * toDate, categoryName and status use !! and throw NullPointerException when absent. A missing
 * hoursPerDay becomes 0f, and the attachment fields are null when there is no attachment.
 */
fun LeaveRequestManagerDto.toRequest(employerId: Long): LeaveRequest {
    return LeaveRequest(
            id,
            employeeId,
            employeeName,
            employerId,
            fromDate!!,
            toDate!!,
            categoryId,
            categoryName!!,
            totalUnits,
            totalUnitType,
            hoursPerDay?.toFloat() ?: 0f,
            terminationDate.toDate(DatePattern.ISO_8601),
            status!!,
            notes,
            exceedsBalance,
            isApproved,
            isPending,
            isRejected,
            isDeclined,
            isCancelled,
            inProgress,
            canModify,
            canCancel,
            canApprove,
            attachment?.id,
            attachment?.friendlyName,
            attachment?.url
    )
}
