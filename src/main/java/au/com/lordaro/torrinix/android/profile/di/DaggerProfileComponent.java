package au.com.lordaro.torrinix.android.profile.di;

import au.com.lordaro.torrinix.android.di.AppComponent;
import au.com.lordaro.torrinix.android.profile.view.fragment.ProfileFragment;
import au.com.lordaro.torrinix.android.profile.view.fragment.ProfileFragment_MembersInjector;
import au.com.lordaro.torrinix.android.profile.presenter.ProfilePresenter;

/**
 * Every inject call builds a new ProfilePresenter and takes every other collaborator from
 * AppComponent. No instance is held between calls.
 */
public final class DaggerProfileComponent implements ProfileInjector {
  private final ProfileModule profileModule;

  private final AppComponent appComponent;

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
   * Fields are set in order: presenter, branding presenter, image obtainer, activity launcher,
   * analytics. The fragment has all five only after this method returns.
   */
  private ProfileFragment injectProfileFragment(ProfileFragment instance) {
    ProfileFragment_MembersInjector.injectMProfilePresenter(instance, createProfilePresenter());
    ProfileFragment_MembersInjector.injectMBrandingPresenter(
        instance,
        g.b.d_2.c(
            appComponent.brandingPresenter(),
            "Cannot return null from a non-@Nullable component method"));
    ProfileFragment_MembersInjector.injectImageObtainer(
        instance,
        g.b.d_2.c(
            appComponent.irasDashboardUseCase(),
            "Cannot return null from a non-@Nullable component method"));
    ProfileFragment_MembersInjector.injectActivityLauncher(
        instance,
        g.b.d_2.c(
            appComponent.transitionManager(),
            "Cannot return null from a non-@Nullable component method"));
    ProfileFragment_MembersInjector.injectAnalytics(
        instance,
        g.b.d_2.c(
            appComponent.analytics(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The appCache() result goes into the parameter named cache, which is typed DocumentRepository.
   * The argument order must match ProfilePresenterFactory.providePresenter.
   */
  private ProfilePresenter createProfilePresenter() {
    return ProfilePresenterFactory.providePresenter(
        profileModule,
        g.b.d_2.c(
            appComponent.authRepository(),
            "Cannot return null from a non-@Nullable component method"),
        g.b.d_2.c(
            appComponent.employeeRepository(),
            "Cannot return null from a non-@Nullable component method"),
        g.b.d_2.c(
            appComponent.satisfactionRepository(),
            "Cannot return null from a non-@Nullable component method"),
        g.b.d_2.c(
            appComponent.featureFlagStreams(),
            "Cannot return null from a non-@Nullable component method"),
        g.b.d_2.c(
            appComponent.uiScheduler(), "Cannot return null from a non-@Nullable component method"),
        g.b.d_2.c(
            appComponent.analytics(), "Cannot return null from a non-@Nullable component method"),
        g.b.d_2.c(
            appComponent.appCache(), "Cannot return null from a non-@Nullable component method"),
        g.b.d_2.c(
            appComponent.featureFlagChecker(),
            "Cannot return null from a non-@Nullable component method"));
  }

  public static final class ProfileComponentBuilder {
    private ProfileModule profileModule;

    private AppComponent appComponent;

    private ProfileComponentBuilder() {}

    /**
     * A missing ProfileModule is replaced by a default instance. AppComponent has no fallback and
     * goes to g.b.d_2.a before construction.
     */
    public ProfileInjector build() {
      if (profileModule == null) {
        this.profileModule = new ProfileModule();
      }
      g.b.d_2.a(appComponent, AppComponent.class);
      return new DaggerProfileComponent(profileModule, appComponent);
    }

    /**
     * Setting a module here stops build() from creating the default. A later call replaces an
     * earlier one.
     */
    public ProfileComponentBuilder setProfileModule(ProfileModule profileModule) {
      this.profileModule = g.b.d_2.b(profileModule);
      return this;
    }

    public ProfileComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = g.b.d_2.b(appComponent);
      return this;
    }
  }
}
