/*
 * Sets the presenter, toolbar view model and analytics tracker on an EmergencyContactsFragment
 * using Dagger providers held since construction. injectMembers resolves each provider once per
 * call and passes the value to a static setter that assigns the fragment field directly, so those
 * fields must be accessible from this package. The static setters also allow one field to be set
 * without using the providers.
 */
package au.com.lordaro.torrinix.android.emergencycontact.view.fragment;

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker;
import au.com.lordaro.torrinix.android.emergency.presenter.EmergencyContactPresenter;
import app.viewmodel.DistinctFlagViewModel;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class EmergencyContactsFragment_MembersInjector
  implements MembersInjector<EmergencyContactsFragment>
{
  /**
   * Supplies the value written to the fragment's mEmergencyContactPresenter field; get() runs on
   * each injection, not here.
   */
  private final Provider<EmergencyContactPresenter> mEmergencyContactPresenterProvider;
  private final Provider<DistinctFlagViewModel> toolbarViewModelProvider;
  private final Provider<AnalyticsTracker> analyticsProvider;
  
  public EmergencyContactsFragment_MembersInjector(Provider<EmergencyContactPresenter> mEmergencyContactPresenterProvider, Provider<DistinctFlagViewModel> toolbarViewModelProvider, Provider<AnalyticsTracker> analyticsProvider)
  {
    this.mEmergencyContactPresenterProvider = mEmergencyContactPresenterProvider;
      this.toolbarViewModelProvider = toolbarViewModelProvider;
    this.analyticsProvider = analyticsProvider;
  }
  
  /**
   * Static factory that only delegates to the constructor; one injector may serve many fragments.
   */
  public static MembersInjector<EmergencyContactsFragment> create(Provider<EmergencyContactPresenter> mEmergencyContactPresenterProvider,
      Provider<DistinctFlagViewModel> toolbarViewModelProvider, Provider<AnalyticsTracker> analyticsProvider)
  {
    return new EmergencyContactsFragment_MembersInjector(mEmergencyContactPresenterProvider, toolbarViewModelProvider, analyticsProvider);
  }
  
  public static void injectAnalytics(EmergencyContactsFragment emergencyContactsFragment, AnalyticsTracker analytics)
  {
    emergencyContactsFragment.analytics = analytics;
  }
  
  public static void injectMEmergencyContactPresenter(EmergencyContactsFragment instance,
      EmergencyContactPresenter mEmergencyContactPresenter)
  {
    instance.mEmergencyContactPresenter = mEmergencyContactPresenter;
  }
  
  public static void injectToolbarViewModel(EmergencyContactsFragment emergencyContactsFragment, DistinctFlagViewModel toolbarViewModel) {
    emergencyContactsFragment.toolbarViewModel = toolbarViewModel;
  }
  
  @Override
  public void injectMembers(EmergencyContactsFragment instance)
  {
    // Fields are assigned presenter first, then toolbar view model, then analytics; if any get()
    // throws, the fields after it stay unassigned on that instance.
    injectMEmergencyContactPresenter(instance, mEmergencyContactPresenterProvider.get());
    injectToolbarViewModel(instance, toolbarViewModelProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }
}
