/*
 * Carries the current shift into the clock-in graph; the presenter's other collaborators are read
 * from whichever AppComponent is passed in.
 */
package au.com.lordaro.torrinix.android.shiftaction.di

import au.com.lordaro.torrinix.android.di.AppComponent
import au.com.lordaro.torrinix.android.shiftclock.presenter.ClockInPresenter
import com.torrinix.service.shift.CurrentShiftDto

/** The clock-in screen's presenter, for the shift [currentShift]. */
class ClockInModule(private val currentShift: CurrentShiftDto) {

    /**
     * Each call builds a new presenter around the same shift.
     */
    fun providePresenter(appComponent: AppComponent) = ClockInPresenter(currentShift, appComponent.shiftApi(),
        appComponent.employerRepository(), appComponent.featureFlagStreams(), appComponent.uiScheduler())
}
