package com.torrinix.service.leave

object LeaveHelper {
    /**
     * Unit type that a new CreateEditLeaveRequest gets when no leaveUnitType is given.
     */
    const val DEFAULT_LEAVE_TYPE = "Hours"
}
