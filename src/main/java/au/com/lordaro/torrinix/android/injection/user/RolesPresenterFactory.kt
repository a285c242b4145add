/*
 * Builds the navigation drawer presenter by combining two values fixed when the factory is
 * constructed with the repository, scheduler and tracker supplied on each call.
 */
package au.com.lordaro.torrinix.android.injection.user

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.pin.BaseUserSelectPresenter
import au.com.lordaro.torrinix.android.pin.NavigationDrawerPresenter
import au.com.lordaro.torrinix.android.pin.UserListBuilder
import au.com.lordaro.torrinix.android.user.repository.AuthRepository
import au.com.lordaro.torrinix.android.user.model.CurrentUser
import io.reactivex.Scheduler

class RolesPresenterFactory(
    private val showAllRoles: Boolean,
    private val currentUser: CurrentUser
) {

    fun createPresenter(
        userRepository: AuthRepository,
        uiScheduler: Scheduler,
        analytics: AnalyticsTracker
    ): BaseUserSelectPresenter {
        // Each call returns a new presenter with a fresh UserListBuilder, while every presenter
        // from this factory shares the same showAllRoles and currentUser.
        return NavigationDrawerPresenter(
            userRepository,
            uiScheduler,
            analytics,
            UserListBuilder(),
            showAllRoles,
            currentUser
        )

    }

}
