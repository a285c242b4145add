/*
 * Dagger members injector for ProfileFragment. It keeps five providers, one for each injected
 * field. injectMembers asks each provider for an instance and assigns it through the matching
 * static inject method, in this order: profile presenter, branding presenter, image obtainer,
 * activity launcher, analytics. The static inject methods write the fragment's fields directly.
 * They can also be called alone to set a single field without the providers.
 */
package au.com.lordaro.torrinix.android.profile.view.fragment;

import javax.inject.Provider;

import au.com.lordaro.torrinix.android.TransitionManager;
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker;
import au.com.lordaro.torrinix.android.branding.BrandingPresenter;
import au.com.lordaro.torrinix.android.profile.presenter.ProfilePresenter;
import au.com.lordaro.torrinix.android.util.FileObtainer;

import dagger.MembersInjector;

public final class ProfileFragment_MembersInjector implements MembersInjector<ProfileFragment> {
  private final Provider<ProfilePresenter> mProfilePresenterProvider;

  private final Provider<BrandingPresenter> mBrandingPresenterProvider;

  /**
   * Supplies the FileObtainer that ends up in the fragment's imageObtainer field.
   */
  private final Provider<FileObtainer> imageObtainerProvider;

  /**
   * Supplies the TransitionManager stored in the fragment's activityLauncher field.
   */
  private final Provider<TransitionManager> activityLauncherProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  public ProfileFragment_MembersInjector(Provider<ProfilePresenter> mProfilePresenterProvider,
      Provider<BrandingPresenter> mBrandingPresenterProvider,
      Provider<FileObtainer> imageObtainerProvider,
      Provider<TransitionManager> activityLauncherProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    this.mProfilePresenterProvider = mProfilePresenterProvider;
    this.mBrandingPresenterProvider = mBrandingPresenterProvider;
    this.imageObtainerProvider = imageObtainerProvider;
    this.activityLauncherProvider = activityLauncherProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Static factory with the same parameters as the constructor, returned as the MembersInjector
   * interface.
   */
  public static MembersInjector<ProfileFragment> create(
      Provider<ProfilePresenter> mProfilePresenterProvider,
      Provider<BrandingPresenter> mBrandingPresenterProvider,
      Provider<FileObtainer> imageObtainerProvider,
      Provider<TransitionManager> activityLauncherProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    return new ProfileFragment_MembersInjector(mProfilePresenterProvider, mBrandingPresenterProvider,
        imageObtainerProvider, activityLauncherProvider, analyticsProvider);
  }

  public static void injectActivityLauncher(ProfileFragment instance,
      TransitionManager activityLauncher) {
    instance.activityLauncher = activityLauncher;
  }

  public static void injectAnalytics(ProfileFragment instance,
      AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  public static void injectImageObtainer(ProfileFragment instance,
      FileObtainer imageObtainer) {
    instance.imageObtainer = imageObtainer;
  }

  /**
   * The extra M in the method name comes from the field name mBrandingPresenter.
   */
  public static void injectMBrandingPresenter(ProfileFragment instance,
      BrandingPresenter mBrandingPresenter) {
    instance.mBrandingPresenter = mBrandingPresenter;
  }

  public static void injectMProfilePresenter(ProfileFragment instance,
      ProfilePresenter mProfilePresenter) {
    instance.mProfilePresenter = mProfilePresenter;
  }

  @Override
  public void injectMembers(ProfileFragment instance) {
    // Each get() happens at injection time and in this order; a provider that throws leaves every
    // field after it unassigned.
    injectMProfilePresenter(instance, mProfilePresenterProvider.get());
    injectMBrandingPresenter(instance, mBrandingPresenterProvider.get());
    injectImageObtainer(instance, imageObtainerProvider.get());
    injectActivityLauncher(instance, activityLauncherProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }
}
