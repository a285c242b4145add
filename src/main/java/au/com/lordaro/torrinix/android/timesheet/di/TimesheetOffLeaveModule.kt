/*
 * Supplies the off-leave view model from the given activity's ViewModelProvider, building it with
 * the given leave and the dependencies passed in.
 */
package au.com.lordaro.torrinix.android.timesheet.di

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.timesheet.data.TimesheetRepository
import au.com.lordaro.torrinix.android.timesheet.view.activity.TimesheetOffLeaveWrapper
import au.com.lordaro.torrinix.android.timesheet.viewmodel.TimesheetOffLeaveViewModel
import io.reactivex.Scheduler

/** CreateTimesheetOffLeaveActivity's view model, of [leave], kept in [activity]'s view model store. */
class TimesheetOffLeaveModule(private val activity: FragmentActivity, private val leave: TimesheetOffLeaveWrapper) {

    /**
     * ViewModelProvider returns the view model already in the activity's store when there is one.
     * So the factory, and with it leave and the arguments, are used only on the first call in that
     * store's life, and the view model survives configuration changes.
     */
    fun provideTimesheetOffLeaveViewModel(
        timesheetRepository: TimesheetRepository,
        analytics: AnalyticsTracker,
        uiScheduler: Scheduler
    ): TimesheetOffLeaveViewModel = ViewModelProvider(activity, object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            TimesheetOffLeaveViewModel(activity.applicationContext, leave, timesheetRepository, analytics, uiScheduler) as T
    })[TimesheetOffLeaveViewModel::class.java]
}
