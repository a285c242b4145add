/*
 * Opens TorriNixDatabase once and hands out each request DAO as a singleton taken from it, so
 * every consumer of a given DAO shares the same database object.
 */
package au.com.lordaro.torrinix.android.di

import android.content.Context
import au.com.lordaro.torrinix.android.data.dao.ClockInDao
import au.com.lordaro.torrinix.android.expense.dao.ExpenseRequestRepository
import au.com.lordaro.torrinix.android.leave.persistence.db.TorriNixDatabase
import au.com.lordaro.torrinix.android.leaverequest.local.store.LeaveRepository
import au.com.lordaro.torrinix.android.timesheet.converter.TimesheetRequestRepository
import au.com.lordaro.torrinix.android.unavailability.data.UnavailabilityRequestDao
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class DatabaseModule {

    @Singleton
    @Provides
    fun database(context: Context): TorriNixDatabase {

        // getInstance decides how the database is opened; the @Singleton scope keeps this graph
        // from calling it again.
        return TorriNixDatabase.getInstance(context)
    }

    /**
     * Each DAO provider depends only on the database binding, so Dagger creates the database
     * before the first DAO is handed out.
     */
    @Singleton
    @Provides
    fun timesheetDao(db: TorriNixDatabase): TimesheetRequestRepository = db.timesheetRequestDao()

    @Singleton
    @Provides
    fun expenseDao(db: TorriNixDatabase): ExpenseRequestRepository = db.expenseRequestDao()

    @Singleton
    @Provides
    fun leaveDao(db: TorriNixDatabase): LeaveRepository = db.leaveRequestDao()

    @Singleton
    @Provides
    fun rosterDao(db: TorriNixDatabase): ClockInDao = db.shiftRequestDao()

    @Singleton
    @Provides
    fun unavailabilityDao(db: TorriNixDatabase): UnavailabilityRequestDao = db.unavailabilityRequestDao()
}
