/*
 * Builds an injector that fills a LeaveListFragment's presenter, app-update view model and
 * analytics fields. Builder collects the app component, a required AppUpdateViewModelProvider and
 * an optional LeaveModule; build supplies a default module and checks the other two. inject runs
 * injectMembers, which builds a new LeaveItemPresenter through LeaveListPresenterFactory from
 * eight app-component dependencies and a new AppUpdateViewModel through DashboardPresenterFactory
 * from three, then injects the analytics tracker. Nothing is cached, so each inject call fetches
 * every dependency again.
 */
package au.com.lordaro.torrinix.android.leave.di;

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker;
import au.com.lordaro.torrinix.android.di.AppComponent;
import au.com.lordaro.torrinix.android.appupdate2.AppUpdateViewModel;
import au.com.lordaro.torrinix.android.dashboard.di.AppUpdateViewModelProvider;
import au.com.lordaro.torrinix.android.dashboard.di.DashboardPresenterFactory;
import au.com.lordaro.torrinix.android.appupdate.AppUpdateRepository;
import au.com.lordaro.torrinix.android.employee.data.EmployeeRepository;
import au.com.lordaro.torrinix.android.leave.presenter.LeaveItemPresenter;
import au.com.lordaro.torrinix.android.leave.data.LeaveManagerRepository;
import au.com.lordaro.torrinix.android.leave.data.LeaveRepository;
import au.com.lordaro.torrinix.android.playstore.usecase.PlaystoreRepository;
import au.com.lordaro.torrinix.android.superfunds.view.fragment.LeaveListFragment;
import au.com.lordaro.torrinix.android.superfunds.view.fragment.LeaveListFragment_MembersInjector;
import au.com.lordaro.torrinix.android.user.repository.AuthRepository;

import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

/**
 * Injects the leave list screen with dependencies taken from the app component.
 */
public final class LeaveListComponentImpl implements LeaveListComponent {
  /**
   * Required module handed to DashboardPresenterFactory for the app-update view model; build
   * rejects a builder that never set it.
   */
  private final AppUpdateViewModelProvider appUpdateModule;

  /**
   * Leave module whose createLeavePresenter is reached through LeaveListPresenterFactory; build
   * supplies a default when it is unset.
   */
  private final LeaveModule module;

  private final AppComponent appComponent;

  /**
   * The parameter order (module, appUpdateModule, appComponent) differs from the field order, and
   * build passes its values in this order.
   */
  private LeaveListComponentImpl(LeaveModule module, AppUpdateViewModelProvider appUpdateModule,
      AppComponent appComponent) {
    this.appComponent = appComponent;
    this.module = module;
    this.appUpdateModule = appUpdateModule;
  }

  /**
   * Fetches userCache, uiScheduler and analytics, each checked for null before the next fetch, and
   * builds a new view model on every call; no io scheduler is used here.
   */
  private AppUpdateViewModel createAppUpdateViewModel() {
    AppUpdateRepository userCache = appComponent.userCache();
    Preconditions.checkNotNull(userCache, "Cannot return null from a non-@Nullable component method");
    Scheduler uiScheduler = appComponent.uiScheduler();
    Preconditions.checkNotNull(uiScheduler, "Cannot return null from a non-@Nullable component method");
    AnalyticsTracker analytics = appComponent.analytics();
    Preconditions.checkNotNull(analytics, "Cannot return null from a non-@Nullable component method");
    // The result is the AppUpdateViewModel; arguments follow the order that providePresenter
    // declares.
    return DashboardPresenterFactory.providePresenter(
        appUpdateModule,
        userCache,
        uiScheduler,
        analytics);
  }

  /**
   * A new Builder holds no values, so appComponent and appUpdateModule must be set before build.
   */
  public static Builder builder() {
    return new Builder();
  }

  private LeaveListFragment injectMembers(LeaveListFragment instance) {
    // Injection runs presenter, then view model, then analytics; a failing null check in a later
    // step leaves the earlier fields already set on the fragment.
    LeaveListFragment_MembersInjector.injectPresenter(instance, createPresenter());
    LeaveListFragment_MembersInjector.injectAppUpdateViewModel(instance, createAppUpdateViewModel());
    // Fetched separately from the analytics instances used to build the presenter and the view
    // model.
    AnalyticsTracker analytics = appComponent.analytics();
    Preconditions.checkNotNull(analytics, "Cannot return null from a non-@Nullable component method");
    LeaveListFragment_MembersInjector.injectAnalytics(
        instance, analytics);
    return instance;
  }

  /**
   * Fetches eight dependencies in the order providePresenter takes them, passing each to Preconditions.checkNotNull
   * before fetching the next.
   */
  private LeaveItemPresenter createPresenter() {
    LeaveRepository leaveRepository = appComponent.leaveRepository();
    Preconditions.checkNotNull(leaveRepository, "Cannot return null from a non-@Nullable component method");
    AuthRepository authRepository = appComponent.authRepository();
    Preconditions.checkNotNull(authRepository, "Cannot return null from a non-@Nullable component method");
    Scheduler uiScheduler = appComponent.uiScheduler();
    Preconditions.checkNotNull(uiScheduler, "Cannot return null from a non-@Nullable component method");
    Scheduler ioScheduler = appComponent.ioScheduler();
    Preconditions.checkNotNull(ioScheduler, "Cannot return null from a non-@Nullable component method");
    AnalyticsTracker analytics = appComponent.analytics();
    Preconditions.checkNotNull(analytics, "Cannot return null from a non-@Nullable component method");
    PlaystoreRepository playstoreRepository = appComponent.playstoreRepository();
    Preconditions.checkNotNull(playstoreRepository, "Cannot return null from a non-@Nullable component method");
    EmployeeRepository employeeRepository = appComponent.employeeRepository();
    Preconditions.checkNotNull(employeeRepository, "Cannot return null from a non-@Nullable component method");
    LeaveManagerRepository leaveManagerRepository = appComponent.leaveManagerRepository();
    Preconditions.checkNotNull(leaveManagerRepository, "Cannot return null from a non-@Nullable component method");
    // The repositories and both schedulers must stay in declared order; because uiScheduler and
    // ioScheduler share a type, swapping them would still compile.
    return LeaveListPresenterFactory.providePresenter(
        module,
        leaveRepository,
        authRepository,
        uiScheduler,
        ioScheduler,
        analytics,
        playstoreRepository,
        employeeRepository,
        leaveManagerRepository);
  }

  @Override
  public void inject(LeaveListFragment fragment) {
    injectMembers(fragment);
  }

  /**
   * Setters pass their argument to Preconditions.checkNotNull before storing it; calling one again replaces the earlier
   * value.
   */
  public static final class Builder {
    private AppUpdateViewModelProvider appUpdateModule;

    private LeaveModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      Preconditions.checkNotNull(appComponent);
      this.appComponent = appComponent;
      return this;
    }

    /**
     * Required: build fails if this was never called.
     */
    public Builder appUpdateModule(AppUpdateViewModelProvider appUpdateModule) {
      Preconditions.checkNotNull(appUpdateModule);
      this.appUpdateModule = appUpdateModule;
      return this;
    }

    /**
     * Only module gets a default. appUpdateModule and then appComponent are passed to Preconditions.checkBuilderRequirement before
     * construction.
     */
    public LeaveListComponent build() {
      // The default module is stored on the builder, so later builds reuse it.
      if (module == null) {
        this.module = new LeaveModule();
      }
      // appUpdateModule is checked before appComponent, so when both are missing the reported
      // requirement is AppUpdateViewModelProvider.
      Preconditions.checkBuilderRequirement(appUpdateModule, AppUpdateViewModelProvider.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new LeaveListComponentImpl(module, appUpdateModule, appComponent);
    }

    public Builder module(LeaveModule module) {
      Preconditions.checkNotNull(module);
      this.module = module;
      return this;
    }
  }
}
