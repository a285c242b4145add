/*
 * Sets a leave form presenter, a file obtainer and an analytics tracker on an
 * AddEditLeaveFragment. It works either as a MembersInjector that holds three providers, or
 * through its static setters, which take ready values directly, as AddEditLeaveComponentImpl does.
 */
package au.com.lordaro.torrinix.android.leave.view.fragment;

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker;
import au.com.lordaro.torrinix.android.leave.presenter.LeaveFormPresenterBase;
import au.com.lordaro.torrinix.android.util.FileObtainer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddEditLeaveFragment_MembersInjector implements MembersInjector<AddEditLeaveFragment> {
  private final Provider<LeaveFormPresenterBase> mPresenterProvider;

  private final Provider<FileObtainer> fileObtainerProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  /**
   * Stores the providers without calling them; values are fetched only when injectMembers runs.
   */
  public AddEditLeaveFragment_MembersInjector(Provider<LeaveFormPresenterBase> mPresenterProvider,
      Provider<FileObtainer> fileObtainerProvider, Provider<AnalyticsTracker> analyticsProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.fileObtainerProvider = fileObtainerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<AddEditLeaveFragment> create(
      Provider<LeaveFormPresenterBase> mPresenterProvider,
      Provider<FileObtainer> fileObtainerProvider, Provider<AnalyticsTracker> analyticsProvider) {
    return new AddEditLeaveFragment_MembersInjector(mPresenterProvider, fileObtainerProvider, analyticsProvider);
  }

  /**
   * Calls get on every provider for each fragment injected, in presenter, file obtainer, analytics
   * order. If a provider throws, the fields assigned before it keep their new values.
   */
  @Override
  public void injectMembers(AddEditLeaveFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
    injectFileObtainer(instance, fileObtainerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectMPresenter(AddEditLeaveFragment instance,
      LeaveFormPresenterBase mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectFileObtainer(AddEditLeaveFragment instance, FileObtainer fileObtainer) {
    instance.fileObtainer = fileObtainer;
  }

  public static void injectAnalytics(AddEditLeaveFragment instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }
}
