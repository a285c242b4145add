package au.com.lordaro.torrinix.android.leave.persistence.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import au.com.lordaro.torrinix.android.common.branding.dao.BrandingDao
import au.com.lordaro.torrinix.android.leavedata.dao.LeaveDao
import au.com.lordaro.torrinix.android.roster.data.dao.RosterDao
import au.com.lordaro.torrinix.android.shift.data.dao.ShiftDao
import au.com.lordaro.torrinix.android.timesheet.data.dao.TimesheetDao

abstract class TorriNixDatabase : RoomDatabase() {
    abstract fun leaveDao(): LeaveDao
    abstract fun rosterDao(): RosterDao
    abstract fun brandingDao(): BrandingDao
    abstract fun timesheetDao(): TimesheetDao
    abstract fun shiftDao(): ShiftDao

    companion object {
        /**
         * The application context keeps the database from holding on to an Activity passed in by a
         * caller.
         */
        private fun buildDatabase(context: Context): TorriNixDatabase {
            return Room.databaseBuilder(context.applicationContext, TorriNixDatabase::class.java, "torrinix.db")
                    .e()
                    .build()
        }

        /**
         * Each call builds a new database object; nothing here caches it.
         */
        fun getInstance(context: Context): TorriNixDatabase {
            return buildDatabase(context)
        }
    }
}
