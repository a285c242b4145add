/*
 * Declares the app's Room database, with one accessor per local store and a factory that opens the
 * torrinix.db file through the application context.
 */
package au.com.lordaro.torrinix.android.leave.persistence.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import au.com.lordaro.torrinix.android.data.dao.ClockInDao
import au.com.lordaro.torrinix.android.expense.dao.ExpenseRequestRepository
import au.com.lordaro.torrinix.android.leaverequest.local.store.LeaveRepository
import au.com.lordaro.torrinix.android.timesheet.converter.TimesheetRequestRepository
import au.com.lordaro.torrinix.android.unavailability.data.UnavailabilityRequestDao

abstract class TorriNixDatabase : RoomDatabase() {
    abstract fun leaveRequestDao(): LeaveRepository
    abstract fun expenseRequestDao(): ExpenseRequestRepository
    abstract fun unavailabilityRequestDao(): UnavailabilityRequestDao
    abstract fun timesheetRequestDao(): TimesheetRequestRepository
    abstract fun shiftRequestDao(): ClockInDao

    companion object {
        private fun buildDatabase(context: Context): TorriNixDatabase {
            // Using the application context keeps the database from holding an activity.
            // fallbackToDestructiveMigration makes Room drop and recreate the tables when no
            // migration matches the stored schema version, so local data is lost on such upgrades.
            return Room.databaseBuilder(context.applicationContext, TorriNixDatabase::class.java, "torrinix.db")
                    .fallbackToDestructiveMigration()
                    .build()
        }

        fun getInstance(context: Context): TorriNixDatabase {
            return buildDatabase(context)
        }
    }
}
