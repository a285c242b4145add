/*
 * Gets an IrasListViewModel scoped to the given activity through ViewModelProvider. A factory
 * injects the mapper, tracker, schedulers and repository into it.
 */
package au.com.lordaro.torrinix.android.iras.viewmodel

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.employee.data.EmployeeRepository
import au.com.lordaro.torrinix.android.iras.list.IrasListViewModel
import au.com.lordaro.torrinix.android.iras.mapper.IrasFormListMapper
import io.reactivex.Scheduler

class IrasViewModelProvider(private val activity: FragmentActivity) {
    /**
     * The factory runs only when the activity's ViewModelStore holds no IrasListViewModel yet.
     * Later calls return the stored instance and ignore the new arguments until the activity
     * finishes.
     */
    fun createViewModel(
        context: Context,
        analyticsTracker: AnalyticsTracker,
        ioScheduler: Scheduler,
        uiScheduler: Scheduler,
        employeeRepository: EmployeeRepository
    ): IrasListViewModel =
        ViewModelProvider(
                activity,
                IrasViewModelFactory(
                    context,
                    analyticsTracker,
                    ioScheduler,
                    uiScheduler,
                    employeeRepository
                )
            )
            .get(IrasListViewModel::class.java)

    internal class IrasViewModelFactory(
        private val context: Context,
        private val analyticsTracker: AnalyticsTracker,
        private val ioScheduler: Scheduler,
        private val uiScheduler: Scheduler,
        private val employeeRepository: EmployeeRepository
    ) : ViewModelProvider.Factory {
        // modelClass is not checked. The factory always builds an IrasListViewModel with a new
        // IrasFormListMapper and casts it to T, so it serves only that class.
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            IrasListViewModel(
                IrasFormListMapper(context.resources),
                analyticsTracker,
                ioScheduler,
                uiScheduler,
                employeeRepository
            ) as T
    }
}
