/*
 * Builds a RatingPresenter by forwarding a playstore repository, UI scheduler and analytics
 * tracker to RatingModule.providePresenter. A null result is rejected.
 */
package au.com.lordaro.torrinix.android.rating.di;

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker;
import au.com.lordaro.torrinix.android.rating.presenter.RatingPresenter;
import au.com.lordaro.torrinix.android.playstore.usecase.PlaystoreRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

public abstract class ReportsPresenterFactory implements Factory<RatingPresenter> {

  public static RatingPresenter providePresenter(
      RatingModule module,
      PlaystoreRepository playstoreRepository,
      Scheduler uiScheduler,
      AnalyticsTracker analyticsTracker) {
    // A null from the module raises a NullPointerException with this message, so
    // DaggerReportsComponent never stores a null presenter.
    return Preconditions.checkNotNull(
        module.providePresenter(playstoreRepository, uiScheduler, analyticsTracker),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
