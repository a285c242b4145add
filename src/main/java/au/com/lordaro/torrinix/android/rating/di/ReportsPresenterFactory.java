package au.com.lordaro.torrinix.android.rating.di;

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker;
import au.com.lordaro.torrinix.android.rating.presenter.RatingPresenter;
import au.com.lordaro.torrinix.android.playstore.usecase.PlaystoreRepository;

import i.a.r;

public final class ReportsPresenterFactory implements g.b.b<RatingPresenter> {

  /**
   * This class holds no state. Construction is left to module.providePresenter, which gets the
   * repository, UI scheduler and analytics tracker in that order.
   */
  public static RatingPresenter providePresenter(
      RatingModule module,
      PlaystoreRepository playstoreRepository,
      r uiScheduler,
      AnalyticsTracker analyticsTracker) {
    return g.b.d_2.c(
        module.providePresenter(playstoreRepository, uiScheduler, analyticsTracker),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
