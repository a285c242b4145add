package au.com.lordaro.torrinix.android.timesheet.model

import java.io.Serializable

/**
 * Closed set of warning kinds returned by getWarningStatusForManager; None covers both a request
 * not pending approval and one with nothing set.
 */
internal sealed class TimesheetWarningManager : Serializable {
    object ClassificationOnly : TimesheetWarningManager()
    object ShiftConditionsOnly : TimesheetWarningManager()
    object ShiftConditionsAndClassificationOnly : TimesheetWarningManager()
    object None : TimesheetWarningManager()
}
