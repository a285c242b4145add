/*
 * Creates an EmployeeRepository by passing eleven resolved dependencies to
 * AppModule2.provideEmployeeRepository. One of them is a DashboardRepository, so that repository
 * has to be built before this one. The class keeps no fields and is used only as a static helper.
 */
package au.com.lordaro.torrinix.android.di;

import android.content.Context;

import au.com.lordaro.torrinix.android.ObservableCache;
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker;
import au.com.lordaro.torrinix.android.dashboard.repository.DashboardRepository;
import au.com.lordaro.torrinix.android.employee.data.EmployeeRepository;
import au.com.lordaro.torrinix.android.employee.data.RegionProvider;
import au.com.lordaro.torrinix.android.feature.flags.FeatureFlagStreams;
import au.com.lordaro.torrinix.android.phone.PhoneNumberFormatter;
import au.com.lordaro.torrinix.android.storage.SettingsStore;
import au.com.lordaro.torrinix.android.user.model.CurrentUser;

import com.torrinix.service.employee.EmployeeService;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

public final class EmployeePresenterFactory {
  public static EmployeeRepository provideEmployeePresenter(
      AppModule2 module,
      EmployeeService employeeService,
      Scheduler scheduler,
      CurrentUser currentUser,
      SettingsStore settingsStore,
      AnalyticsTracker analyticsTracker,
      FeatureFlagStreams featureFlagStreams,
      RegionProvider regionProvider,
      Context context,
      ObservableCache observableCache,
      PhoneNumberFormatter phoneNumberFormatter,
      DashboardRepository dashboardRepository
  ) {
    // Arguments go through by position in the module's parameter order. The eleven types are all
    // distinct, so a reordering shows up as a compile error rather than a silent swap.
    EmployeeRepository employeeRepository = module.provideEmployeeRepository(employeeService,
        scheduler, currentUser, settingsStore, analyticsTracker, featureFlagStreams,
        regionProvider, context, observableCache, phoneNumberFormatter, dashboardRepository);
    // A null from the module throws NullPointerException with this message instead of being
    // returned.
    Preconditions.checkNotNull(employeeRepository, "Cannot return null from a non-@Nullable @Provides method");
    return employeeRepository;
  }
}
