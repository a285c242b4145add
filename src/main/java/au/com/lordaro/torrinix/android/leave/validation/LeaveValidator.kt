/*
 * Declares the leave validation contract as a ResponseMapper over CreateEditLeaveRequest, with an
 * empty companion object.
 */
package au.com.lordaro.torrinix.android.leave.validation

import au.com.lordaro.torrinix.android.ResponseMapper
import com.torrinix.service.leave.model.CreateEditLeaveRequest

interface LeaveValidator : ResponseMapper<CreateEditLeaveRequest> {

    companion object
}
