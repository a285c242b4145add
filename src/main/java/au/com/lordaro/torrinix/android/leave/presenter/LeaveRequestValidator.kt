package au.com.lordaro.torrinix.android.leave.presenter

import app.datetime.toDate
import com.torrinix.service.leave.model.CreateEditLeaveRequest

fun isValidCategory(request: CreateEditLeaveRequest): Boolean {
    return hasCategory(request)
}

fun isValidDateRange(request: CreateEditLeaveRequest): Boolean {
    return hasDateRange(request)
}

private fun hasCategory(request: CreateEditLeaveRequest): Boolean {
    // A categoryId of 0 counts as no category chosen.
    return request.categoryId != 0L
}

private fun hasDateRange(request: CreateEditLeaveRequest): Boolean {
    // Both dates must be present, and the last day may not come before the first.
    return request.fromDate != null && request.toDate != null
            && compareValues(request.toDate.toDate(), request.fromDate.toDate()) >= 0
}
