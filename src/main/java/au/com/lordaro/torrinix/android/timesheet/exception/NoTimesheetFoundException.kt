/*
 * An AppException that always carries the message "No timesheet found".
 */
package au.com.lordaro.torrinix.android.timesheet.exception

import app.error.AppException

class NoTimesheetFoundException : AppException("No timesheet found")
