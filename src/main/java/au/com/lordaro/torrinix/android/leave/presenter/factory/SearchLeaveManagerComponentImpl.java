/*
 * Fills a SearchLeaveManagerActivity's dependencies through the SearchLeaveManagerComponent
 * interface. Unlike the other builders here, this one requires only the app component, and build()
 * replaces a missing presenter module with a default. Injection first sets the activity's shared
 * fields through CommonActivityMembersInjector, then its branding presenter. Last comes a leave
 * search presenter that the module builds from app-component values.
 */
package au.com.lordaro.torrinix.android.leave.presenter.factory;

import au.com.lordaro.torrinix.android.di.AppComponent;
import au.com.lordaro.torrinix.android.leave.presenter.LeaveSearchBasePresenter;
import au.com.lordaro.torrinix.android.leave.view.activity.SearchLeaveManagerActivity;
import au.com.lordaro.torrinix.android.leave.view.activity.SearchLeaveManagerActivityMembersInjector;
import au.com.lordaro.torrinix.android.view.common.CommonActivityMembersInjector;

import dagger.internal.Preconditions;

public final class SearchLeaveManagerComponentImpl implements SearchLeaveManagerComponent {
  private final AppComponent appComponent;

  private final ManagerLeavePresenterFactory module;

  /**
   * Private so that only Builder.build() creates instances, with the module already defaulted when
   * needed.
   */
  private SearchLeaveManagerComponentImpl(ManagerLeavePresenterFactory module,
      AppComponent appComponent) {

    this.appComponent = appComponent;
    this.module = module;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The shared fields take their values from sessionUseCase, analytics, authRepository and
   * transitionManager in that order, so each setter's name differs from its source. The branding
   * presenter and the leave search presenter are set after them. A null from any source throws
   * NullPointerException and skips the remaining steps.
   */
  private SearchLeaveManagerActivity injectSearchLeaveManagerActivity(
      SearchLeaveManagerActivity instance) {
    CommonActivityMembersInjector.injectSessionStore(instance, Preconditions.checkNotNull(
        appComponent.sessionUseCase(),
        "Cannot return null from a non-@Nullable component method"));
    CommonActivityMembersInjector.injectAnalytics(instance, Preconditions.checkNotNull(
        appComponent.analytics(),
        "Cannot return null from a non-@Nullable component method"));
    CommonActivityMembersInjector.injectNavigator(instance, Preconditions.checkNotNull(
        appComponent.authRepository(),
        "Cannot return null from a non-@Nullable component method"));
    CommonActivityMembersInjector.injectAppConfig(instance, Preconditions.checkNotNull(
        appComponent.transitionManager(),
        "Cannot return null from a non-@Nullable component method"));
    SearchLeaveManagerActivityMembersInjector.injectPresenter(instance, Preconditions.checkNotNull(
        appComponent.brandingPresenter(),
        "Cannot return null from a non-@Nullable component method"));
    SearchLeaveManagerActivityMembersInjector.injectLeaveManager(instance, createLeaveManager());
    return instance;
  }

  /**
   * Nothing is cached, so each inject call asks the module again. uiScheduler comes before
   * ioScheduler to match the mainThread and ioScheduler parameters of provideLeaveManager.
   */
  private LeaveSearchBasePresenter createLeaveManager() {
    return SearchLeaveManagerPresenterFactory.provideLeaveManager(module, Preconditions.checkNotNull(
        appComponent.analytics(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(
        appComponent.leaveManagerRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(
        appComponent.uiScheduler(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(
        appComponent.ioScheduler(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(
        appComponent.authRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(
        appComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(SearchLeaveManagerActivity activity) {
    injectSearchLeaveManagerActivity(activity);
  }

  public static final class Builder {
    private ManagerLeavePresenterFactory module;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder setModule(ManagerLeavePresenterFactory module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public SearchLeaveManagerComponent build() {
      // The module is optional here and falls back to a default instance.
      if (module == null) {
        this.module = new ManagerLeavePresenterFactory();
      }
      // Only the app component can still be missing here; if it is, this throws
      // IllegalStateException naming AppComponent.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new SearchLeaveManagerComponentImpl(module, appComponent);
    }
  }
}
