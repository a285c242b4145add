/*
 * Picks which presenter a PIN screen receives from a single repository query made inside
 * createPresenter. The class and method are open so ChangePinPresenterFactory can replace the
 * choice.
 */
package au.com.lordaro.torrinix.android.injection.user

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.pin.PinEntryPresenter
import au.com.lordaro.torrinix.android.pin.PinEntryPresenter2
import au.com.lordaro.torrinix.android.pin.PinPresenter
import au.com.lordaro.torrinix.android.user.repository.AuthRepository
import io.reactivex.Scheduler

open class PinPresenterFactory {

    /**
     * The query runs once per call, so a PIN saved after the presenter exists does not swap it.
     */
    open fun createPresenter(
        userRepository: AuthRepository,
        uiScheduler: Scheduler,
        analytics: AnalyticsTracker
    ): PinEntryPresenter {

        // A stored PIN gets the regular PinPresenter; with no PIN, PinEntryPresenter2 is created
        // instead.
        return if (userRepository.hasPin()) {
            PinPresenter(userRepository, uiScheduler, analytics)
        } else {
            PinEntryPresenter2(userRepository, uiScheduler, analytics)
        }
    }
}
