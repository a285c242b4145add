/*
 * Static helper with no state that obtains a FileObtainer from AppModule.dashboardPresenter, given
 * two Schedulers, an AnalyticsTracker, a DashboardRepository and a Navigator.
 */
package au.com.lordaro.torrinix.android.di;

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker;
import au.com.lordaro.torrinix.android.dashboard.repository.DashboardRepository;
import au.com.lordaro.torrinix.android.navigation.Navigator;
import au.com.lordaro.torrinix.android.util.FileObtainer;

import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

public final class TimesheetCoordinatorProvider {

  public static FileObtainer provideTimesheetCoordinator(AppModule instance, Scheduler interactor,
      Scheduler analyticsProvider, AnalyticsTracker interactors, DashboardRepository navigatorProvider,
      Navigator premiumPresenterProvider) {
    // The two schedulers share a type, so only position tells them apart: the first parameter goes
    // first to dashboardPresenter and the second goes second, and swapping them would still
    // compile.
    return Preconditions.checkNotNull(instance.dashboardPresenter(interactor, analyticsProvider, interactors, navigatorProvider, premiumPresenterProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
