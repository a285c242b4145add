/*
 * Holds a persisted "migrationPathTimesheet" flag that is read once at construction; markMigrated
 * stores true, then updates the in-memory value.
 */
package au.com.lordaro.torrinix.android.timesheet.data

import au.com.lordaro.torrinix.android.storage.SettingsStore

class TimesheetMigrationState(private val repository: SettingsStore) {

    var migrated: Boolean = repository.getBoolean("migrationPathTimesheet", false)
        private set

    fun markMigrated() {
        repository.putBoolean("migrationPathTimesheet", true)
        migrated = true
    }
}
