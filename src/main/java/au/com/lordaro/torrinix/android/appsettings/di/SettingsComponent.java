/*
 * Builds the settings presenter and fills the settings activity's and fragment's injected fields
 * from an AppComponent, a SettingsModule and an ActivityViewModelProvider, which it holds for its
 * whole life. A caller gets a Builder from builder(), sets the provider and the app component (the
 * module is optional), calls build, then calls inject with each target. Every value taken from the
 * app component is null-checked on each use, so a null from one of its getters fails at injection
 * with NullPointerException instead of later.
 */
package au.com.lordaro.torrinix.android.appsettings.di;

import au.com.lordaro.torrinix.android.appsettings.presenter.SettingsPresenter;
import au.com.lordaro.torrinix.android.di.AppComponent;
import au.com.lordaro.torrinix.android.settings.view.activity.SettingsActivity;
import au.com.lordaro.torrinix.android.settings.view.fragment.SettingsFragment;
import au.com.lordaro.torrinix.android.settings.view.fragment.SettingsFragment_MembersInjector;
import au.com.lordaro.torrinix.android.view.ActivityMembersInjector;
import au.com.lordaro.torrinix.android.view.common.CommonActivityMembersInjector;
import au.com.lordaro.torrinix.android.widget.di.ActivityViewModelProvider;
import au.com.lordaro.torrinix.android.widget.di.EventBusFactory;

import dagger.internal.Preconditions;

/**
 * Builds the settings screen's dependencies from the app component, SettingsModule and the
 * activity's view model provider. The activity and its fragment each build one and inject
 * themselves; the toolbar view model is the activity's, so both share it.
 */
public final class SettingsComponent {
  /**
   * Source of every app-wide dependency; each inject call asks it again, and nothing fetched from
   * it is cached here.
   */
  private final AppComponent appComponent;

  private final SettingsModule settingsModule;

  /**
   * Handed to EventBusFactory on every inject, so the activity's event bus and the fragment's
   * toolbar view model both come from this provider, not from the app component.
   */
  private final ActivityViewModelProvider activityViewModelProvider;

  private SettingsComponent(SettingsModule settingsModule,
      ActivityViewModelProvider activityViewModelProvider, AppComponent appComponent) {
    this.appComponent = appComponent;
    this.settingsModule = settingsModule;
    this.activityViewModelProvider = activityViewModelProvider;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Passes four app-level dependencies to the module in the order providePresenter takes them.
   * Each one is null-checked first, and the module's result is checked too, so a null from either
   * side throws NullPointerException whose message says which kind of method returned it.
   */
  private SettingsPresenter createPresenter() {
    return Preconditions.checkNotNull(settingsModule.providePresenter(
        Preconditions.checkNotNull(appComponent.authRepository(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.sessionUseCase(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.analytics(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.uiScheduler(), "Cannot return null from a non-@Nullable component method")),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * BaseActivity fields first, then FragmentWrapperActivity's.
   */
  public void inject(SettingsActivity instance) {
    CommonActivityMembersInjector.injectSessionStore(instance, Preconditions.checkNotNull(
        appComponent.sessionUseCase(), "Cannot return null from a non-@Nullable component method"));
    CommonActivityMembersInjector.injectAnalytics(instance, Preconditions.checkNotNull(
        appComponent.analytics(), "Cannot return null from a non-@Nullable component method"));
    CommonActivityMembersInjector.injectNavigator(instance, Preconditions.checkNotNull(
        appComponent.authRepository(), "Cannot return null from a non-@Nullable component method"));
    CommonActivityMembersInjector.injectAppConfig(instance, Preconditions.checkNotNull(
        appComponent.transitionManager(), "Cannot return null from a non-@Nullable component method"));
    ActivityMembersInjector.injectRouter(instance, Preconditions.checkNotNull(
        appComponent.brandingPresenter(), "Cannot return null from a non-@Nullable component method"));
    // Unlike the fields above, this value does not come from the app component but from the
    // provider given to the builder.
    ActivityMembersInjector.injectEventBus(instance, EventBusFactory.provideEventBus(activityViewModelProvider));
  }

  public void inject(SettingsFragment instance) {
    // createPresenter runs on every call, so each fragment injected gets its own new presenter.
    SettingsFragment_MembersInjector.injectPresenter(instance, createPresenter());
    SettingsFragment_MembersInjector.injectBrandinPresenter(instance, Preconditions.checkNotNull(
        appComponent.brandingPresenter(), "Cannot return null from a non-@Nullable component method"));
    SettingsFragment_MembersInjector.injectToolbarViewModel(instance, EventBusFactory.provideEventBus(activityViewModelProvider));
    SettingsFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNull(
        appComponent.analytics(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Collects the three inputs. Each setter rejects null at once with NullPointerException, and
   * calling a setter twice keeps the last value.
   */
  public static final class Builder {
    private SettingsModule settingsModule;

    private ActivityViewModelProvider activityViewModelProvider;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder settingsModule(SettingsModule settingsModule) {
      this.settingsModule = Preconditions.checkNotNull(settingsModule);
      return this;
    }

    public Builder activityViewModelProvider(ActivityViewModelProvider activityViewModelProvider) {
      this.activityViewModelProvider = Preconditions.checkNotNull(activityViewModelProvider);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * The module gets a default; the other two must be set.
     */
    public SettingsComponent build() {
      // Only the module may be left unset; SettingsModule holds no state, so a fresh one behaves
      // the same as any passed in.
      if (settingsModule == null) {
        settingsModule = new SettingsModule();
      }
      // Throws IllegalStateException when either of these was never set; the provider is checked
      // before the app component.
      Preconditions.checkBuilderRequirement(activityViewModelProvider, ActivityViewModelProvider.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new SettingsComponent(settingsModule, activityViewModelProvider, appComponent);
    }
  }
}
