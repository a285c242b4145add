/*
 * Builds a ProfilePresenter by passing eight dependencies to ProfileModule.providePresenter and
 * rejecting a null result. DaggerProfileComponent calls it for each ProfileFragment injection.
 */
package au.com.lordaro.torrinix.android.profile.di;

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker;
import au.com.lordaro.torrinix.android.user.repository.AuthRepository;
import au.com.lordaro.torrinix.android.documentlist.repository.DocumentRepository;
import au.com.lordaro.torrinix.android.employee.data.EmployeeRepository;
import au.com.lordaro.torrinix.android.featureflags.config.FeatureFlagChecker;
import au.com.lordaro.torrinix.android.feature.flags.FeatureFlagStreams;
import au.com.lordaro.torrinix.android.satisfaction.repository.SatisfactionRepository;
import au.com.lordaro.torrinix.android.profile.presenter.ProfilePresenter;

import io.reactivex.Scheduler;

public abstract class ProfilePresenterFactory implements dagger.internal.Factory<ProfilePresenter> {

  /**
   * The arguments are forwarded in the same order as module.providePresenter takes them.
   * Reordering either signature without the other would hand values to the wrong parameters if
   * their types matched. DaggerProfileComponent fills the DocumentRepository cache parameter from
   * appComponent.appCache().
   */
  public static ProfilePresenter providePresenter(
      ProfileModule module,
      AuthRepository authRepository,
      EmployeeRepository employeeRepository,
      SatisfactionRepository satisfactionRepository,
      FeatureFlagStreams featureFlagStreams,
      Scheduler uiScheduler,
      AnalyticsTracker analyticsTracker,
      DocumentRepository cache,
      FeatureFlagChecker featureFlagChecker) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message, so
    // a caller never receives a null presenter.
    return dagger.internal.Preconditions.checkNotNull(
        module.providePresenter(
            authRepository,
            employeeRepository,
            satisfactionRepository,
            featureFlagStreams,
            uiScheduler,
            analyticsTracker,
            cache,
            featureFlagChecker),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
