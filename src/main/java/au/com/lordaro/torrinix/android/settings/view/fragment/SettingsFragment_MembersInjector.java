/*
 * Fills the four dependency fields of a SettingsFragment from Dagger providers. The injector keeps
 * one Provider per field; injectMembers takes a value from each and passes it to a matching static
 * setter that assigns the field directly, so those fields cannot be private. The static setters
 * can also be called on their own to set a single field.
 */
package au.com.lordaro.torrinix.android.settings.view.fragment;

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker;
import au.com.lordaro.torrinix.android.branding.BrandingPresenter;
import au.com.lordaro.torrinix.android.appsettings.presenter.SettingsPresenter;
import app.viewmodel.DistinctFlagViewModel;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<SettingsPresenter> presenterProvider;

  private final Provider<BrandingPresenter> brandinPresenterProvider;

  private final Provider<DistinctFlagViewModel> toolbarViewModelProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  public SettingsFragment_MembersInjector(Provider<SettingsPresenter> presenterProvider, Provider<BrandingPresenter> brandinPresenterProvider, Provider<DistinctFlagViewModel> toolbarViewModelProvider, Provider<AnalyticsTracker> analyticsProvider) {
    this.presenterProvider = presenterProvider;
    this.brandinPresenterProvider = brandinPresenterProvider;
    this.toolbarViewModelProvider = toolbarViewModelProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Static factory that builds the same injector as the constructor, typed as the MembersInjector
   * interface.
   */
  public static MembersInjector<SettingsFragment> create(Provider<SettingsPresenter> presenterProvider, Provider<BrandingPresenter> brandinPresenterProvider, Provider<DistinctFlagViewModel> toolbarViewModelProvider, Provider<AnalyticsTracker> analyticsProvider) {  return new SettingsFragment_MembersInjector(presenterProvider, brandinPresenterProvider, toolbarViewModelProvider, analyticsProvider);
}

  @Override
  public void injectMembers(SettingsFragment instance) {
    // get() runs on every injection, so whether the fragment receives a new or a shared object
    // depends on each provider. Fields are set in this order, and a provider that throws leaves
    // the later fields unassigned.
    injectPresenter(instance, presenterProvider.get());
    injectBrandinPresenter(instance, brandinPresenterProvider.get());
    injectToolbarViewModel(instance, toolbarViewModelProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Assigns without checks; a null instance throws NullPointerException, while a null presenter is
   * simply stored.
   */
  public static void injectPresenter(SettingsFragment instance, SettingsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectBrandinPresenter(SettingsFragment instance, BrandingPresenter brandinPresenter) {
    instance.brandinPresenter = brandinPresenter;
  }

  public static void injectToolbarViewModel(SettingsFragment instance, DistinctFlagViewModel toolbarViewModel) {
    instance.toolbarViewModel = toolbarViewModel;
  }

  public static void injectAnalytics(SettingsFragment instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }
}
