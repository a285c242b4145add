/*
 * Predicate that flags a timesheet as failed to sync when it is marked synched but still carries a
 * non-null syncError.
 */
package au.com.lordaro.torrinix.android.timesheet.data

import com.torrinix.service.timesheet.Timesheet

internal object SyncFailedFilter : (Timesheet) -> Boolean {
    override fun invoke(timesheet: Timesheet): Boolean {
        return isSyncFailed(timesheet)
    }

    fun isSyncFailed(timesheet: Timesheet): Boolean {
        return timesheet.synched && timesheet.syncError != null
    }

}
