/*
 * Builds and applies the object graph for DashboardSummaryFragment. The Builder requires an
 * AppComponent and an AppUpdateViewModelProvider and defaults the DashboardPresenterModule, then
 * build passes all three to the private constructor. inject calls injectFragment, which gets a
 * DashboardItemPresenter from createSummaryPresenter through SummaryUseCaseFactory and an
 * AppUpdateViewModel from createAppUpdateViewModel through DashboardPresenterFactory. It sets
 * those on the fragment together with a Navigator and an AnalyticsTracker from the AppComponent.
 * Each value is fetched on every call and null-checked, and no state is kept besides the three
 * constructor arguments.
 */
package au.com.lordaro.torrinix.android.dashboard.di;

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker;
import au.com.lordaro.torrinix.android.appupdate.AppUpdateRepository;
import au.com.lordaro.torrinix.android.appupdate2.AppUpdateViewModel;
import au.com.lordaro.torrinix.android.dashboard.presenter.DashboardItemPresenter;
import au.com.lordaro.torrinix.android.dashboard.repository.DashboardRepository;
import au.com.lordaro.torrinix.android.dashboard.view.fragment.DashboardSummaryFragment;
import au.com.lordaro.torrinix.android.dashboard.view.fragment.DashboardSummaryFragment_MembersInjector;
import au.com.lordaro.torrinix.android.di.AppComponent;
import au.com.lordaro.torrinix.android.employee.data.EmployeeRepository;
import au.com.lordaro.torrinix.android.employee.data.RegionProvider;
import au.com.lordaro.torrinix.android.employer.EmployerRepository;
import au.com.lordaro.torrinix.android.navigation.Navigator;
import au.com.lordaro.torrinix.android.payslip.data.PaySlipRepository;
import au.com.lordaro.torrinix.android.timesheet.data.TimesheetRepository;

import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

public final class DashboardSummaryFragmentComponent implements DashboardSummaryFragmentInjector {
  /**
   * Comes from Builder.summaryDependencies and is used only by createAppUpdateViewModel. Unlike
   * the module, it has no default.
   */
  private final AppUpdateViewModelProvider appUpdateViewModelProvider;

  private final AppComponent appComponent;

  private final DashboardPresenterModule dashboardPresenterModule;

  private DashboardSummaryFragmentComponent(DashboardPresenterModule dashboardPresenterModuleParam,
      AppUpdateViewModelProvider appUpdateViewModelProviderParam, AppComponent appComponentParam) {

    this.appComponent = appComponentParam;
    this.dashboardPresenterModule = dashboardPresenterModuleParam;
    this.appUpdateViewModelProvider = appUpdateViewModelProviderParam;
  }

  public static DashboardSummaryFragmentComponent.Builder builder() {
    return new DashboardSummaryFragmentComponent.Builder();
  }

  /**
   * Takes the AppUpdateRepository from AppComponent.userCache, plus the UI scheduler and the
   * analytics tracker. The provider then builds the view model through
   * DashboardPresenterFactory.providePresenter, which also rejects a null result.
   */
  private AppUpdateViewModel createAppUpdateViewModel() {
    final AppUpdateViewModelProvider dependencyParent = this.appUpdateViewModelProvider;

    AppUpdateRepository arg1 = this.appComponent.userCache();
    // If userCache returned null, checkNotNull throws NullPointerException with this message
    // before any view model is built.
    Preconditions.checkNotNull(arg1, "Cannot return null from a non-@Nullable component method");
    AppUpdateRepository arg2 = arg1;
    Scheduler arg3 = this.appComponent.uiScheduler();
    Preconditions.checkNotNull(arg3, "Cannot return null from a non-@Nullable component method");
    Scheduler arg4 = arg3;
    AnalyticsTracker arg5 = this.appComponent.analytics();
    Preconditions.checkNotNull(arg5, "Cannot return null from a non-@Nullable component method");
    AppUpdateViewModel appUpdateViewModel = DashboardPresenterFactory.providePresenter(dependencyParent, arg2, arg4, arg5);
    return appUpdateViewModel;
  }

  /**
   * Collects ten null-checked values from the AppComponent and passes them with the module to
   * SummaryUseCaseFactory in the order: timesheet, payslip, dashboard, employer, region,
   * analytics, UI scheduler, IO scheduler, employee, userCache. Each even-numbered local is a copy
   * of the one before it, taken after the null check, and only those copies are passed on.
   */
  private DashboardItemPresenter createSummaryPresenter() {
    DashboardPresenterModule dashboardPresenterModule = this.dashboardPresenterModule;
    TimesheetRepository arg1 = this.appComponent.timesheetRepository();
    Preconditions.checkNotNull(arg1, "Cannot return null from a non-@Nullable component method");
    TimesheetRepository arg2 = arg1;
    PaySlipRepository arg3 = this.appComponent.paySlipRepository();
    Preconditions.checkNotNull(arg3, "Cannot return null from a non-@Nullable component method");
    PaySlipRepository arg4 = arg3;
    DashboardRepository arg5 = this.appComponent.dashboardRepository();
    Preconditions.checkNotNull(arg5, "Cannot return null from a non-@Nullable component method");
    DashboardRepository arg6 = arg5;
    EmployerRepository arg7 = this.appComponent.employerRepository();
    Preconditions.checkNotNull(arg7, "Cannot return null from a non-@Nullable component method");
    EmployerRepository arg8 = arg7;
    RegionProvider arg9 = this.appComponent.regionProvider();
    Preconditions.checkNotNull(arg9, "Cannot return null from a non-@Nullable component method");
    RegionProvider arg10 = arg9;
    AnalyticsTracker arg11 = this.appComponent.analytics();
    Preconditions.checkNotNull(arg11, "Cannot return null from a non-@Nullable component method");
    AnalyticsTracker arg12 = arg11;
    // The UI scheduler must come before the IO scheduler. Both have type Scheduler, so swapping them would
    // still compile.
    Scheduler arg13 = this.appComponent.uiScheduler();
    Preconditions.checkNotNull(arg13, "Cannot return null from a non-@Nullable component method");
    Scheduler arg14 = arg13;
    Scheduler arg15 = this.appComponent.ioScheduler();
    Preconditions.checkNotNull(arg15, "Cannot return null from a non-@Nullable component method");
    Scheduler arg16 = arg15;
    EmployeeRepository arg17 = this.appComponent.employeeRepository();
    Preconditions.checkNotNull(arg17, "Cannot return null from a non-@Nullable component method");
    EmployeeRepository arg18 = arg17;
    // userCache is read again here, separately from createAppUpdateViewModel. The presenter and
    // the app-update view model share a repository only if AppComponent returns the same object
    // from both calls.
    AppUpdateRepository arg19 = this.appComponent.userCache();
    Preconditions.checkNotNull(arg19, "Cannot return null from a non-@Nullable component method");
    AppUpdateRepository arg20 = arg19;
    // SummaryUseCaseFactory rejects a null presenter with a NullPointerException, so this method
    // never returns null.
    DashboardItemPresenter dashboardItemPresenter = SummaryUseCaseFactory.provideSummaryUseCase(dashboardPresenterModule, arg2, arg4, arg6, arg8, arg10, arg12, arg14, arg16, arg18, arg20);
    return dashboardItemPresenter;
  }

  /**
   * The order is: presenter, then Navigator, then app-update view model, then analytics. Each
   * injector call is made before the next dependency is fetched, so a null check that fails part
   * way leaves the earlier calls already made on the fragment.
   */
  private DashboardSummaryFragment injectFragment(DashboardSummaryFragment instance) {
    DashboardSummaryFragment_MembersInjector.injectMPresenter(instance, createSummaryPresenter());
    Navigator arg1 = this.appComponent.navigator();
    Preconditions.checkNotNull(arg1, "Cannot return null from a non-@Nullable component method");
    DashboardSummaryFragment_MembersInjector.injectAppNavigation(instance, arg1);
    // A new createAppUpdateViewModel call is made for every injection, and the component keeps no
    // reference to the result.
    AppUpdateViewModel appUpdateViewModel = createAppUpdateViewModel();
    DashboardSummaryFragment_MembersInjector.injectAppUpdateViewModel(instance, appUpdateViewModel);
    AnalyticsTracker arg2 = this.appComponent.analytics();
    Preconditions.checkNotNull(arg2, "Cannot return null from a non-@Nullable component method");
    DashboardSummaryFragment_MembersInjector.injectAnalytics(instance, arg2);
    return instance;
  }

  @Override
  public void inject(DashboardSummaryFragment dashboardSummaryFragment) {
    DashboardSummaryFragment dashboardSummaryFragment2 = dashboardSummaryFragment;
    injectFragment(dashboardSummaryFragment2);
  }

  public static final class Builder {
    private DashboardPresenterModule dashboardPresenterModule;

    private AppUpdateViewModelProvider appUpdateViewModelProvider;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder fragmentModule(DashboardPresenterModule dashboardPresenterModuleParam) {
      Preconditions.checkNotNull(dashboardPresenterModuleParam);
      this.dashboardPresenterModule = (DashboardPresenterModule) dashboardPresenterModuleParam;
      return this;
    }

    public DashboardSummaryFragmentComponent.Builder summaryDependencies(
        AppUpdateViewModelProvider appUpdateViewModelProviderParam) {
      Preconditions.checkNotNull(appUpdateViewModelProviderParam);
      this.appUpdateViewModelProvider = (AppUpdateViewModelProvider) appUpdateViewModelProviderParam;
      return this;
    }

    public DashboardSummaryFragmentComponent.Builder appComponent(AppComponent appComponentParam) {
      Preconditions.checkNotNull(appComponentParam);
      this.appComponent = (AppComponent) appComponentParam;
      return this;
    }

    /**
     * The default DashboardPresenterModule is stored back in the builder, so later build calls
     * share it. appUpdateViewModelProvider is checked before appComponent, so if both are missing
     * the IllegalStateException names AppUpdateViewModelProvider. Passing null to any setter
     * throws NullPointerException immediately.
     */
    public DashboardSummaryFragmentInjector build() {
      if (this.dashboardPresenterModule == null) {
        this.dashboardPresenterModule = new DashboardPresenterModule();
      }
      Preconditions.checkBuilderRequirement(this.appUpdateViewModelProvider, AppUpdateViewModelProvider.class);
      Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
      DashboardSummaryFragmentInjector dashboardSummaryFragmentInjector = 
          new DashboardSummaryFragmentComponent(
          (DashboardPresenterModule) this.dashboardPresenterModule,
          (AppUpdateViewModelProvider) this.appUpdateViewModelProvider,
          (AppComponent) this.appComponent);
      return dashboardSummaryFragmentInjector;
    }
  }
}
