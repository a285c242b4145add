/*
 * Builds and applies the object graph for DashboardActivity. The Builder needs an AppComponent and
 * supplies a default SurveyPresenterModule if none is given, and build hands both to the private
 * constructor. inject calls injectDashboardActivity, which first sets the BaseActivity fields
 * through CommonActivityMembersInjector and then the activity's own fields through
 * DashboardActivity_MembersInjector. One of those own fields is a BaseDashboardPresenter that
 * createPresenter builds through SummaryPresenterFactory. Every dependency is fetched from the
 * AppComponent at call time and null-checked, and the component holds no state besides its two
 * constructor arguments.
 */
package au.com.lordaro.torrinix.android.dashboard.di;

import au.com.lordaro.torrinix.android.TransitionManager;
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker;
import au.com.lordaro.torrinix.android.branding.BrandingPresenter;
import au.com.lordaro.torrinix.android.dashboard.presenter.BaseDashboardPresenter;
import au.com.lordaro.torrinix.android.di.AppComponent;
import au.com.lordaro.torrinix.android.employee.data.EmployeeRepository;
import au.com.lordaro.torrinix.android.feature.flags.FeatureFlagStreams;
import au.com.lordaro.torrinix.android.navigation.Navigator;
import au.com.lordaro.torrinix.android.profile.view.activity.DashboardActivity;
import au.com.lordaro.torrinix.android.profile.view.activity.DashboardActivity_MembersInjector;
import au.com.lordaro.torrinix.android.satisfaction.repository.SatisfactionRepository;
import au.com.lordaro.torrinix.android.user.repository.AuthRepository;
import au.com.lordaro.torrinix.android.user.repository.SessionUseCase;
import au.com.lordaro.torrinix.android.view.common.CommonActivityMembersInjector;

import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

/**
 * Holds only the AppComponent and the SurveyPresenterModule. Instances come from Builder.build,
 * because the constructor is private.
 */
public final class DashboardActivityComponent implements DashboardActivityInjector {
  private final AppComponent appComponent;
  private final SurveyPresenterModule surveyPresenterModule;

  private DashboardActivityComponent(SurveyPresenterModule surveyPresenterModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    this.surveyPresenterModule = surveyPresenterModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Reads six dependencies from the AppComponent and checks each for null. It passes them with the
   * module to SummaryPresenterFactory in the order: flags, satisfaction, auth, analytics, UI
   * scheduler, employee. Nothing is cached, so every call asks providePresenter again.
   */
  private BaseDashboardPresenter createPresenter() {
    SurveyPresenterModule surveyPresenterModule = this.surveyPresenterModule;
    FeatureFlagStreams arg1 = this.appComponent.featureFlagStreams();
    // checkNotNull throws NullPointerException with this message if the AppComponent getter
    // returned null, so a missing binding fails here rather than inside the presenter.
    Preconditions.checkNotNull(arg1, "Cannot return null from a non-@Nullable component method");
    FeatureFlagStreams arg2 = arg1;
    SatisfactionRepository arg3 = this.appComponent.satisfactionRepository();
    Preconditions.checkNotNull(arg3, "Cannot return null from a non-@Nullable component method");
    SatisfactionRepository arg4 = arg3;
    AuthRepository arg5 = this.appComponent.authRepository();
    Preconditions.checkNotNull(arg5, "Cannot return null from a non-@Nullable component method");
    AuthRepository arg6 = arg5;
    AnalyticsTracker arg7 = this.appComponent.analytics();
    Preconditions.checkNotNull(arg7, "Cannot return null from a non-@Nullable component method");
    AnalyticsTracker arg8 = arg7;
    Scheduler arg9 = this.appComponent.uiScheduler();
    Preconditions.checkNotNull(arg9, "Cannot return null from a non-@Nullable component method");
    Scheduler arg10 = arg9;
    EmployeeRepository arg11 = this.appComponent.employeeRepository();
    Preconditions.checkNotNull(arg11, "Cannot return null from a non-@Nullable component method");
    EmployeeRepository arg12 = arg11;
    BaseDashboardPresenter baseDashboardPresenter = SummaryPresenterFactory.provideSummaryPresenter(surveyPresenterModule, arg2, arg4, arg6, arg8, arg10, arg12);
    return baseDashboardPresenter;
  }

  /**
   * Fills the BaseActivity fields before the DashboardActivity ones and returns the same instance
   * it was given. inject ignores that return value.
   */
  private DashboardActivity injectDashboardActivity(DashboardActivity instance) {
    SessionUseCase arg1 = this.appComponent.sessionUseCase();
    Preconditions.checkNotNull(arg1, "Cannot return null from a non-@Nullable component method");
    CommonActivityMembersInjector.injectSessionStore(instance, arg1);
    // analytics is fetched again here, separately from the call inside createPresenter. The
    // activity and its presenter share one tracker only if AppComponent returns the same object
    // from both calls.
    AnalyticsTracker arg2 = this.appComponent.analytics();
    Preconditions.checkNotNull(arg2, "Cannot return null from a non-@Nullable component method");
    CommonActivityMembersInjector.injectAnalytics(instance, arg2);
    AuthRepository arg3 = this.appComponent.authRepository();
    Preconditions.checkNotNull(arg3, "Cannot return null from a non-@Nullable component method");
    CommonActivityMembersInjector.injectNavigator(instance, arg3);
    TransitionManager arg4 = this.appComponent.transitionManager();
    Preconditions.checkNotNull(arg4, "Cannot return null from a non-@Nullable component method");
    CommonActivityMembersInjector.injectAppConfig(instance, arg4);
    // The presenter is created only at this point, but its construction reads only AppComponent
    // values, not the fields set above.
    DashboardActivity_MembersInjector.injectDashboardPresenter(instance, createPresenter());
    BrandingPresenter arg5 = this.appComponent.brandingPresenter();
    Preconditions.checkNotNull(arg5, "Cannot return null from a non-@Nullable component method");
    DashboardActivity_MembersInjector.injectBrandingPresenter(instance, arg5);
    Navigator arg6 = this.appComponent.navigator();
    Preconditions.checkNotNull(arg6, "Cannot return null from a non-@Nullable component method");
    DashboardActivity_MembersInjector.injectUserSession(instance, arg6);
    return instance;
  }

  @Override
  public void inject(DashboardActivity dashboardActivity) {
    DashboardActivity dashboardActivity2 = dashboardActivity;
    injectDashboardActivity(dashboardActivity2);
  }

  public static final class Builder {
    private SurveyPresenterModule surveyPresenterModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder activityModule(SurveyPresenterModule surveyPresenterModuleParam) {
      Preconditions.checkNotNull(surveyPresenterModuleParam);
      this.surveyPresenterModule = (SurveyPresenterModule) surveyPresenterModuleParam;
      return this;
    }

    public Builder appComponent(AppComponent appComponentParam) {
      Preconditions.checkNotNull(appComponentParam);
      this.appComponent = (AppComponent) appComponentParam;
      return this;
    }

    /**
     * activityModule is optional. The default SurveyPresenterModule is stored back in the builder,
     * so a second build call reuses that same module. appComponent is required, and
     * checkBuilderRequirement throws IllegalStateException if it was never set. Passing null to
     * either setter throws NullPointerException at once.
     */
    public DashboardActivityInjector build() {
      if (this.surveyPresenterModule == null) {
        this.surveyPresenterModule = new SurveyPresenterModule();
      }
      Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
      DashboardActivityInjector dashboardActivityInjector = new DashboardActivityComponent((SurveyPresenterModule) this.surveyPresenterModule, (AppComponent) this.appComponent);
      return dashboardActivityInjector;
    }
  }
}
