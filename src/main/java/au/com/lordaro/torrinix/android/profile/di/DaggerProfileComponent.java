/*
 * Injects a ProfileFragment's dependencies. The builder takes an optional ProfileModule, which
 * defaults to a new instance, and an AppComponent that must be supplied. It then creates this
 * component. Each inject call builds a new ProfilePresenter through ProfilePresenterFactory from
 * the module and eight AppComponent values. It then writes four more fields from AppComponent.
 * Every AppComponent value is null-checked before use. Nothing is cached, so each call reads
 * AppComponent again.
 */
package au.com.lordaro.torrinix.android.profile.di;

import au.com.lordaro.torrinix.android.di.AppComponent;
import au.com.lordaro.torrinix.android.profile.view.fragment.ProfileFragment;
import au.com.lordaro.torrinix.android.profile.view.fragment.ProfileFragment_MembersInjector;
import au.com.lordaro.torrinix.android.profile.presenter.ProfilePresenter;

public final class DaggerProfileComponent implements ProfileInjector {
  private final ProfileModule profileModule;

  private final AppComponent appComponent;

  /**
   * Private, so instances come only from ProfileComponentBuilder.build, which has already supplied
   * the module default and checked for the AppComponent.
   */
  private DaggerProfileComponent(ProfileModule profileModuleParam, AppComponent appComponentParam) {

    this.appComponent = appComponentParam;
    this.profileModule = profileModuleParam;
  }

  public static ProfileComponentBuilder builder() {
    return new ProfileComponentBuilder();
  }

  @Override
  public void inject(ProfileFragment fragment) {
    injectProfileFragment(fragment);
  }

  /**
   * Fields are filled in this order: profile presenter, branding presenter, image obtainer,
   * activity launcher, analytics. If any AppComponent getter returns null, checkNotNull throws a
   * NullPointerException and later fields stay unset.
   */
  private ProfileFragment injectProfileFragment(ProfileFragment instance) {
    // createProfilePresenter runs on every inject, so injecting two fragments gives them two
    // separate presenters.
    ProfileFragment_MembersInjector.injectMProfilePresenter(instance, createProfilePresenter());
    ProfileFragment_MembersInjector.injectMBrandingPresenter(
        instance,
        dagger.internal.Preconditions.checkNotNull(
            appComponent.brandingPresenter(),
            "Cannot return null from a non-@Nullable component method"));
    // The image obtainer field is filled from appComponent.irasDashboardUseCase().
    ProfileFragment_MembersInjector.injectImageObtainer(
        instance,
        dagger.internal.Preconditions.checkNotNull(
            appComponent.irasDashboardUseCase(),
            "Cannot return null from a non-@Nullable component method"));
    // The activity launcher field is filled from appComponent.transitionManager().
    ProfileFragment_MembersInjector.injectActivityLauncher(
        instance,
        dagger.internal.Preconditions.checkNotNull(
            appComponent.transitionManager(),
            "Cannot return null from a non-@Nullable component method"));
    ProfileFragment_MembersInjector.injectAnalytics(
        instance,
        dagger.internal.Preconditions.checkNotNull(
            appComponent.analytics(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Passes the module plus eight AppComponent values, in the order
   * ProfilePresenterFactory.providePresenter declares them. appCache() fills the parameter named
   * cache.
   */
  private ProfilePresenter createProfilePresenter() {
    return ProfilePresenterFactory.providePresenter(
        profileModule,
        dagger.internal.Preconditions.checkNotNull(
            appComponent.authRepository(),
            "Cannot return null from a non-@Nullable component method"),
        dagger.internal.Preconditions.checkNotNull(
            appComponent.employeeRepository(),
            "Cannot return null from a non-@Nullable component method"),
        dagger.internal.Preconditions.checkNotNull(
            appComponent.satisfactionRepository(),
            "Cannot return null from a non-@Nullable component method"),
        dagger.internal.Preconditions.checkNotNull(
            appComponent.featureFlagStreams(),
            "Cannot return null from a non-@Nullable component method"),
        dagger.internal.Preconditions.checkNotNull(
            appComponent.uiScheduler(), "Cannot return null from a non-@Nullable component method"),
        dagger.internal.Preconditions.checkNotNull(
            appComponent.analytics(), "Cannot return null from a non-@Nullable component method"),
        dagger.internal.Preconditions.checkNotNull(
            appComponent.appCache(), "Cannot return null from a non-@Nullable component method"),
        dagger.internal.Preconditions.checkNotNull(
            appComponent.featureFlagChecker(),
            "Cannot return null from a non-@Nullable component method"));
  }

  public static final class ProfileComponentBuilder {
    private ProfileModule profileModule;

    private AppComponent appComponent;

    private ProfileComponentBuilder() {}

    /**
     * A missing ProfileModule is replaced by a default instance. AppComponent has no fallback and
     * goes to dagger.internal.Preconditions.a before construction.
     */
    public ProfileInjector build() {
      if (profileModule == null) {
        this.profileModule = new ProfileModule();
      }
      dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerProfileComponent(profileModule, appComponent);
    }

    public ProfileComponentBuilder profileModule(ProfileModule profileModule) {
      // A null argument throws here rather than falling back to the default module; to get the
      // default, leave this setter uncalled.
      this.profileModule = dagger.internal.Preconditions.checkNotNull(profileModule);
      return this;
    }

    public ProfileComponentBuilder appComponent(AppComponent appComponent) {
      // A null argument throws immediately, so build never sees an explicitly nulled AppComponent,
      // only an unset one.
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
