/*
 * Holds a single Dagger provider that builds the list presenter from the data source, flag
 * streams, UI scheduler and analytics tracker; UnavailabilityComponent calls it directly.
 */
package au.com.lordaro.torrinix.android.feature.di

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.feature.flags.FeatureFlagStreams
import au.com.lordaro.torrinix.android.feature.presenter.UnavailabilityPresenter
import au.com.lordaro.torrinix.android.unavailability2.UnavailabilityDataSource
import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler

/**
 * Supplies the unavailability list presenter; a new one for each injection.
 */
@Module
class UnavailabilityModule {

    /**
     * Arguments pass through in constructor order; the scheduler given here is the one every
     * presenter subscription observes on.
     */
    @Provides
    fun providePresenter(unavailabilityDataSource: UnavailabilityDataSource, featureFlags: FeatureFlagStreams,
                         uiScheduler: Scheduler, analytics: AnalyticsTracker): UnavailabilityPresenter =
        UnavailabilityPresenter(unavailabilityDataSource, featureFlags, uiScheduler, analytics)
}
