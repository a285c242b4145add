/*
 * Supplies an AppUpdateViewModel scoped to the given activity, building it through a factory that
 * captures the repository, scheduler and analytics tracker.
 */
package au.com.lordaro.torrinix.android.dashboard.di

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.appupdate.AppUpdateRepository
import au.com.lordaro.torrinix.android.appupdate2.AppUpdateViewModel
import io.reactivex.Scheduler

class AppUpdateViewModelProvider(private val fragmentActivity: FragmentActivity) {

    fun provideViewModel(
        appUpdateRepository: AppUpdateRepository,
        uiScheduler: Scheduler,
        analytics: AnalyticsTracker
    ): AppUpdateViewModel =
        ViewModelProvider(fragmentActivity, object : ViewModelProvider.Factory {
                // The factory runs only when the activity's store holds no instance yet; later
                // calls, such as after a rotation, return the existing view model and ignore the
                // new arguments.
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    @Suppress("UNCHECKED_CAST")
                    return AppUpdateViewModel(appUpdateRepository, uiScheduler, analytics) as T
                }
            })
            .get(AppUpdateViewModel::class.java)
}
