/*
 * Binds the network API interfaces for injection by reading each one from a property of ApiClient,
 * so each binding hands out the object ApiClient already holds rather than building a client here.
 * @Reusable lets Dagger keep a returned instance and reuse it, but ties it to no scope.
 */
package au.com.lordaro.torrinix.android.di

import app.network.api.PersonalDetailsApi
import app.network.api.TorrinixApi
import au.com.lordaro.torrinix.android.network.ApiClient
import com.torrinix.service.expense.ExpenseApi
import com.torrinix.service.roster.RosterApi
import com.torrinix.service.timesheet.TimesheetApi
import com.torrinix.service.unavailability.UnavailabilityApi
import dagger.Module
import dagger.Provides
import dagger.Reusable

@Module
class ApiModule {

    @Provides
    @Reusable
    fun apiClient(): TorrinixApi = ApiClient.mainApi

    @Provides
    @Reusable
    fun apiConfig(): TorrinixApi = ApiClient.sessionApi

    @Provides
    @Reusable
    fun gson(): PersonalDetailsApi = ApiClient.refreshApi

    @Provides
    @Reusable
    fun timesheetApi(): TimesheetApi = ApiClient.timesheetApi

    @Provides
    @Reusable
    fun rosterApi(): RosterApi = ApiClient.rosterApi

    @Provides
    @Reusable
    fun expenseApi(): ExpenseApi = ApiClient.expenseApi

    @Provides
    @Reusable
    fun unavailabilityApi(): UnavailabilityApi = ApiClient.unavailabilityApi
}
