package au.com.lordaro.torrinix.android.di

import android.content.Context
import au.com.lordaro.torrinix.android.expense.dao.ExpenseDao
import au.com.lordaro.torrinix.android.leave.persistence.dao.LeaveDao
import au.com.lordaro.torrinix.android.leave.persistence.db.TorriNixDatabase
import au.com.lordaro.torrinix.android.shift.persistence.dao.RosterDao
import au.com.lordaro.torrinix.android.timesheet.persistence.dao.TimesheetDao
import au.com.lordaro.torrinix.android.unavailability.persistence.dao.UnavailabilityDao
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class DatabaseModule {

    @Singleton
    @Provides
    fun database(context: Context): TorriNixDatabase {

        // @Singleton caches the first database returned for this component, and all DAO providers
        // below read from it.
        return TorriNixDatabase.getInstance(context)
    }

    /**
     * The DAOs are singletons taken from the one database above, so every consumer shares the same
     * DAO instances.
     */
    @Singleton
    @Provides
    fun timesheetDao(db: TorriNixDatabase): TimesheetDao = db.timesheetDao()

    @Singleton
    @Provides
    fun expenseDao(db: TorriNixDatabase): ExpenseDao = db.expenseDao()

    @Singleton
    @Provides
    fun leaveDao(db: TorriNixDatabase): LeaveDao = db.leaveDao()

    @Singleton
    @Provides
    fun rosterDao(db: TorriNixDatabase): RosterDao = db.rosterDao()

    @Singleton
    @Provides
    fun unavailabilityDao(db: TorriNixDatabase): UnavailabilityDao = db.unavailabilityDao()
}
