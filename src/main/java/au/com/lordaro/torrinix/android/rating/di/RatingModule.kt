/*
 * Dagger module that supplies the rate-app dialog presenter: providePresenter builds a
 * RatingPresenterImpl from the injected PlaystoreRepository and AnalyticsTracker. It returns it as
 * the abstract RatingPresenter type, so callers depend only on the dialog actions.
 */
package au.com.lordaro.torrinix.android.rating.di

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.rating.presenter.RatingPresenter
import au.com.lordaro.torrinix.android.rating.presenter.RatingPresenterImpl
import au.com.lordaro.torrinix.android.playstore.usecase.PlaystoreRepository
import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler

/**
 * Module for providing the rating presenter
 */
@Module
class RatingModule() {

    @Provides
    fun providePresenter(playstoreRepository: PlaystoreRepository, uiScheduler: Scheduler,
                         analytics: AnalyticsTracker): RatingPresenter {
        return RatingPresenterImpl(playstoreRepository, analytics)
    }
}
