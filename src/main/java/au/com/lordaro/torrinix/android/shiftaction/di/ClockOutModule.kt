/*
 * Carries the current shift into the clock-out graph; the shift API, feature flags and UI
 * scheduler come from the AppComponent passed to providePresenter, which builds a new presenter on
 * each call.
 */
package au.com.lordaro.torrinix.android.shiftaction.di

import au.com.lordaro.torrinix.android.di.AppComponent
import au.com.lordaro.torrinix.android.shiftclock.presenter.ClockOutPresenter
import com.torrinix.service.shift.CurrentShiftDto

/** The clock-out screen's presenter, for the shift [currentShift]. */
class ClockOutModule(private val currentShift: CurrentShiftDto) {

    fun providePresenter(appComponent: AppComponent) =
        ClockOutPresenter(currentShift, appComponent.shiftApi(), appComponent.featureFlagStreams(), appComponent.uiScheduler())
}
