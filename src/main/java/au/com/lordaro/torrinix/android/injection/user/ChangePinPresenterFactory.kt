/*
 * Overrides the base factory so the change-PIN screen always gets a ChangePinPresenter, skipping
 * the stored-PIN check; the repository, scheduler and tracker pass through unchanged.
 */
package au.com.lordaro.torrinix.android.injection.user

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.pin.ChangePinPresenter
import au.com.lordaro.torrinix.android.pin.PinEntryPresenter
import au.com.lordaro.torrinix.android.user.repository.AuthRepository
import io.reactivex.Scheduler

class ChangePinPresenterFactory : PinPresenterFactory() {

    override fun createPresenter(
        userRepository: AuthRepository,
        uiScheduler: Scheduler,
        analytics: AnalyticsTracker
    ): PinEntryPresenter {
        return ChangePinPresenter(userRepository, uiScheduler, analytics)
    }
}
