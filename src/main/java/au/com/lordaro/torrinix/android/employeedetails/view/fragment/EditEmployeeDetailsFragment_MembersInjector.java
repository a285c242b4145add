/*
 * Fills the presenter, toolbar view model and analytics tracker fields of an
 * EditEmployeeDetailsFragment from three javax.inject providers kept since construction.
 * injectMembers takes one value from each provider and passes it to the matching static inject
 * method, which assigns the fragment field directly. The static methods can also be called alone
 * to set a single field. Because the fields are written from this class, the fragment must keep
 * them visible within this package.
 */
package au.com.lordaro.torrinix.android.employeedetails.view.fragment;

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker;
import au.com.lordaro.torrinix.android.employeeedit.presenter.EditEmployeeDetailsPresenter;
import app.viewmodel.DistinctFlagViewModel;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class EditEmployeeDetailsFragment_MembersInjector implements MembersInjector<EditEmployeeDetailsFragment> {

    private final Provider<AnalyticsTracker> analyticsProvider;
    private final Provider<EditEmployeeDetailsPresenter> presenterProvider;
    private final Provider<DistinctFlagViewModel> toolbarViewModelProvider;

    public EditEmployeeDetailsFragment_MembersInjector(Provider<EditEmployeeDetailsPresenter> presenterProvider,
                                                       Provider<DistinctFlagViewModel> toolbarViewModelProvider,
                                                       Provider<AnalyticsTracker> analyticsProvider) {
        this.presenterProvider = presenterProvider;
        this.toolbarViewModelProvider = toolbarViewModelProvider;
        this.analyticsProvider = analyticsProvider;
    }

    /**
     * Mirrors the constructor's argument order of presenter, toolbar view model, analytics; no
     * provider is queried until injectMembers runs.
     */
    public static MembersInjector<EditEmployeeDetailsFragment> create(Provider<EditEmployeeDetailsPresenter> presenterProvider,
                                                                      Provider<DistinctFlagViewModel> toolbarViewModelProvider,
                                                                      Provider<AnalyticsTracker> analyticsProvider) {
        return new EditEmployeeDetailsFragment_MembersInjector(presenterProvider, toolbarViewModelProvider, analyticsProvider);
    }

    public static void injectAnalytics(EditEmployeeDetailsFragment instance, AnalyticsTracker analytics) {
        // Plain assignment with no null check, so a null tracker is stored as given.
        instance.analytics = analytics;
    }

    public static void injectPresenter(EditEmployeeDetailsFragment instance,
                                       EditEmployeeDetailsPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectToolbarViewModel(EditEmployeeDetailsFragment instance,
                                              DistinctFlagViewModel toolbarViewModel) {
        instance.toolbarViewModel = toolbarViewModel;
    }

    /**
     * Calls get on each provider once per call, in presenter, toolbar view model, analytics order;
     * if a provider throws, the earlier fields are already set and the later ones stay untouched.
     */
    @Override public void injectMembers(EditEmployeeDetailsFragment instance) {
        injectPresenter(instance, presenterProvider.get());
        injectToolbarViewModel(instance, toolbarViewModelProvider.get());
        injectAnalytics(instance, analyticsProvider.get());
    }
}
