package au.com.lordaro.torrinix.android.leave.presenter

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
    // Only checks that both dates are present. Their order is not compared.
    return request.fromDate != null && request.toDate != null
}
