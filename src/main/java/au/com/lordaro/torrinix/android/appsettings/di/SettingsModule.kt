/*
 * Creates the settings presenter from the four dependencies SettingsComponent hands it, passing
 * them on unchanged and in the same order; the module keeps no state, so any instance gives the
 * same result.
 */
package au.com.lordaro.torrinix.android.appsettings.di

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.appsettings.presenter.SettingsPresenter
import au.com.lordaro.torrinix.android.user.repository.AuthRepository
import au.com.lordaro.torrinix.android.user.repository.SessionUseCase
import io.reactivex.Scheduler

class SettingsModule {

    fun providePresenter(
        userRepository: AuthRepository,
        sessionUseCase: SessionUseCase,
        analytics: AnalyticsTracker,
        uiScheduler: Scheduler
    ): SettingsPresenter = SettingsPresenter(
        userRepository,
        sessionUseCase,
        analytics,
        uiScheduler
    )
}
