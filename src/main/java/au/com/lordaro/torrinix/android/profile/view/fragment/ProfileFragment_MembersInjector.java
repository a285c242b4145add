package au.com.lordaro.torrinix.android.profile.view.fragment;

import au.com.lordaro.torrinix.android.TransitionManager;
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker;
import au.com.lordaro.torrinix.android.branding.BrandingPresenter;
import au.com.lordaro.torrinix.android.profile.presenter.ProfilePresenter;
import au.com.lordaro.torrinix.android.util.FileObtainer;

import g.a;

/**
 * Sets five ProfileFragment fields from five providers. The constructor and create take the
 * providers in the same order: profile presenter, branding presenter, file obtainer, transition
 * manager, analytics.
 */
public final class ProfileFragment_MembersInjector implements a<ProfileFragment> {
  private final j.a.a<ProfilePresenter> mProfilePresenterProvider;

  private final j.a.a<BrandingPresenter> mBrandingPresenterProvider;

  /**
   * The provider and field are called imageObtainer but are typed FileObtainer.
   */
  private final j.a.a<FileObtainer> imageObtainerProvider;

  /**
   * The provider and field are called activityLauncher but are typed TransitionManager.
   */
  private final j.a.a<TransitionManager> activityLauncherProvider;

  private final j.a.a<AnalyticsTracker> analyticsProvider;

  public ProfileFragment_MembersInjector(j.a.a<ProfilePresenter> mProfilePresenterProvider,
      j.a.a<BrandingPresenter> mBrandingPresenterProvider,
      j.a.a<FileObtainer> imageObtainerProvider,
      j.a.a<TransitionManager> activityLauncherProvider,
      j.a.a<AnalyticsTracker> analyticsProvider) {
    this.mProfilePresenterProvider = mProfilePresenterProvider;
    this.mBrandingPresenterProvider = mBrandingPresenterProvider;
    this.imageObtainerProvider = imageObtainerProvider;
    this.activityLauncherProvider = activityLauncherProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static a<ProfileFragment> create(
      j.a.a<ProfilePresenter> mProfilePresenterProvider,
      j.a.a<BrandingPresenter> mBrandingPresenterProvider,
      j.a.a<FileObtainer> imageObtainerProvider,
      j.a.a<TransitionManager> activityLauncherProvider,
      j.a.a<AnalyticsTracker> analyticsProvider) {
    // Arguments pass straight to the constructor in the same order. Swapping two providers of the
    // same type would still compile.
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
    // Each provider's get() is called once per injectMembers call. Fields are written in this
    // fixed order, and a throwing get() leaves the later fields unset.
    injectMProfilePresenter(instance, mProfilePresenterProvider.get());
    injectMBrandingPresenter(instance, mBrandingPresenterProvider.get());
    injectImageObtainer(instance, imageObtainerProvider.get());
    injectActivityLauncher(instance, activityLauncherProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }
}
