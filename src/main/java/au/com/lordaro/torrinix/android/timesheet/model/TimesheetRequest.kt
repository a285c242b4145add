package au.com.lordaro.torrinix.android.timesheet.model

internal fun TimesheetRequest.getWarningStatusForManager(): TimesheetWarningManager {
    return when {
        // Checked first: a request that is not pending always gets None, whatever its fields.
        !isPendingApproval() -> {
            TimesheetWarningManager.None
        }
        classificationId == 0L && shiftConditionIdList.isEmpty() -> {
            TimesheetWarningManager.None
        }
        classificationId == 0L && shiftConditionIdList.isNotEmpty() -> {
            TimesheetWarningManager.ShiftConditionsOnly
        }
        classificationId != 0L && shiftConditionIdList.isEmpty() -> {
            TimesheetWarningManager.ClassificationOnly
        }
        else -> {
            TimesheetWarningManager.ShiftConditionsAndClassificationOnly
        }
    }
}

internal fun TimesheetRequest.isPendingApproval(): Boolean {
    // Case-insensitive match; a null status counts as not pending.
    return status?.equals("Submitted", true) ?: false
}
