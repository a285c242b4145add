/*
 * Builds a new ClockActionPresenter on each call from the action data held here, plus the shift
 * API, dashboard repository and UI scheduler taken from the app component.
 */
package au.com.lordaro.torrinix.android.clocking.di

import au.com.lordaro.torrinix.android.clocking.presenter.ClockActionPresenter
import au.com.lordaro.torrinix.android.di.AppComponent
import au.com.lordaro.torrinix.android.shift.model.ClockActionData

/** The action screen's presenter, for the action [data]. */
class ClockActionModule(private val data: ClockActionData) {

    fun providePresenter(appComponent: AppComponent) = ClockActionPresenter(
        data, appComponent.shiftApi(), appComponent.dashboardRepository(), appComponent.uiScheduler())
}
