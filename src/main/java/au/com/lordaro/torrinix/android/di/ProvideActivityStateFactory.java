/*
 * Produces a BrandingPresenter by passing the AuthRepository, Scheduler and AnalyticsTracker, in
 * that order, to AppModule.dashboardUseCase. checkNotNull makes a null return fail at once with
 * NullPointerException instead of reaching the injection site.
 */
package au.com.lordaro.torrinix.android.di;

import static dagger.internal.Preconditions.checkNotNull;

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker;
import au.com.lordaro.torrinix.android.branding.BrandingPresenter;
import au.com.lordaro.torrinix.android.user.repository.AuthRepository;

import io.reactivex.Scheduler;

public final class ProvideActivityStateFactory {
  public static BrandingPresenter provideActivityState(AppModule instance,
      AuthRepository authState, Scheduler scheduler, AnalyticsTracker analytics) {
    return checkNotNull(instance.dashboardUseCase(authState, scheduler, analytics), "Cannot return null from a non-@Nullable @Provides method");
  }
}
