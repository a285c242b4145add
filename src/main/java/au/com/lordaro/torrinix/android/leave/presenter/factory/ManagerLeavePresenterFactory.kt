/*
 * Builds the presenter for the manager's leave search screen. It passes the schedulers, analytics,
 * the manager leave repository and the auth repository to LeaveSearchPresenter, along with the
 * title string resource and the empty-state minimum height.
 */
package au.com.lordaro.torrinix.android.leave.presenter.factory

import android.content.Context
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.leave.data.LeaveManagerRepository
import au.com.lordaro.torrinix.android.leave.presenter.LeaveSearchBasePresenter
import au.com.lordaro.torrinix.android.leave.presenter.LeaveSearchPresenter
import au.com.lordaro.torrinix.android.user.repository.AuthRepository
import io.reactivex.Scheduler

class ManagerLeavePresenterFactory {

    fun createManagerPresenter(
        analytics: AnalyticsTracker,
        leaveRepository: LeaveManagerRepository,
        uiScheduler: Scheduler,
        ioScheduler: Scheduler,
        userUserRepository: AuthRepository,
        context: Context
    ): LeaveSearchBasePresenter {
        // getDimensionPixelOffset converts the dimension to pixels for the device density and
        // truncates it to an Int.
        return LeaveSearchPresenter(
            uiScheduler, ioScheduler, analytics,
            leaveRepository, userUserRepository, R.string.activity_search_leave_manager,
            context.resources.getDimensionPixelOffset(R.dimen.search_empty_state_min_height)
        )
    }
}
