/*
 * Fills an AddEditLeaveFragment's dependencies through the AddEditLeaveComponent interface. A
 * Builder requires a leave presenter module and the app component. Each inject call then asks the
 * module for a leave form presenter built from ten app-component values. It sets that presenter, a
 * file obtainer and an analytics tracker on the fragment through the static setters of
 * AddEditLeaveFragment_MembersInjector. Any app-component method that returns null stops injection
 * with a NullPointerException.
 */
package au.com.lordaro.torrinix.android.leave.presenter.factory;

import au.com.lordaro.torrinix.android.di.AppComponent;
import au.com.lordaro.torrinix.android.leave.presenter.LeaveFormPresenterBase;
import au.com.lordaro.torrinix.android.leave.view.fragment.AddEditLeaveFragment;
import au.com.lordaro.torrinix.android.leave.view.fragment.AddEditLeaveFragment_MembersInjector;

import dagger.internal.Preconditions;

public final class AddEditLeaveComponentImpl implements AddEditLeaveComponent {
  private final AppComponent appComponent;

  private final LeavePresenterFactory module;

  /**
   * Private so that only Builder.build() creates instances, after both inputs have been checked.
   */
  private AddEditLeaveComponentImpl(LeavePresenterFactory module, AppComponent appComponent) {

    this.appComponent = appComponent;
    this.module = module;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The file obtainer is whatever appComponent.irasDashboardUseCase() returns. The presenter is
   * created before any field is assigned, so a failure there leaves the fragment untouched.
   */
  private AddEditLeaveFragment injectAddEditLeaveFragment(AddEditLeaveFragment instance) {
    AddEditLeaveFragment_MembersInjector.injectMPresenter(instance, createPresenter());
    AddEditLeaveFragment_MembersInjector.injectFileObtainer(instance, Preconditions.checkNotNull(
        appComponent.irasDashboardUseCase(),
        "Cannot return null from a non-@Nullable component method"));
    AddEditLeaveFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNull(
        appComponent.analytics(),
        "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Argument order must match providePresenter's parameter list exactly: uiScheduler goes in the
   * mainThread slot ahead of ioScheduler. Both are Schedulers, so a swap would still compile.
   */
  private LeaveFormPresenterBase createPresenter() {
    return AddEditLeavePresenterFactory.providePresenter(module, Preconditions.checkNotNull(
        appComponent.getContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(
        appComponent.leaveRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(
        appComponent.analytics(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(
        appComponent.featureFlagStreams(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(
        appComponent.uiScheduler(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(
        appComponent.ioScheduler(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(
        appComponent.fileDownloader(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(
        appComponent.playstoreRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(
        appComponent.employeeRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(
        appComponent.leaveManagerRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(AddEditLeaveFragment fragment) {
    injectAddEditLeaveFragment(fragment);
  }

  public static final class Builder {
    private LeavePresenterFactory module;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Each setter throws NullPointerException at once on null, so build() reports a missing value
     * only when its setter was never called.
     */
    public Builder setModule(LeavePresenterFactory module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Checks the module before the app component, and throws IllegalStateException naming the
     * first type that is missing.
     */
    public AddEditLeaveComponent build() {
      Preconditions.checkBuilderRequirement(module, LeavePresenterFactory.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new AddEditLeaveComponentImpl(module, appComponent);
    }
  }
}
