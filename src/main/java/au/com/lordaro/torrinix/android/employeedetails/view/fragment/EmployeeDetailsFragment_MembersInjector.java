/*
 * Sets three fields of an EmployeeDetailsFragment, namely the details presenter, the toolbar view
 * model and the analytics tracker, using providers passed in once at construction. Each call to
 * injectMembers asks every provider for a value and routes it through a static setter that writes
 * straight into the fragment. Those setters are public and static, so a single field can be
 * assigned without building the injector. The direct writes require the fragment's fields to be
 * reachable from this package.
 */
package au.com.lordaro.torrinix.android.employeedetails.view.fragment;

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker;
import au.com.lordaro.torrinix.android.employeedetails.presenter.EmployeeDetailsPresenter;
import app.viewmodel.DistinctFlagViewModel;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class EmployeeDetailsFragment_MembersInjector implements MembersInjector<EmployeeDetailsFragment> {

    private final Provider<AnalyticsTracker> analyticsProvider;
    /**
     * Named after the fragment's mEmployeeDetailsPresenter field rather than the presenter type,
     * matching the setter below.
     */
    private final Provider<EmployeeDetailsPresenter> mEmployeeDetailsPresenterProvider;
    private final Provider<DistinctFlagViewModel> toolbarViewModelProvider;

    public EmployeeDetailsFragment_MembersInjector(Provider<EmployeeDetailsPresenter> mEmployeeDetailsPresenterProvider,
                                                   Provider<DistinctFlagViewModel> toolbarViewModelProvider,
                                                   Provider<AnalyticsTracker> analyticsProvider) {
        this.mEmployeeDetailsPresenterProvider = mEmployeeDetailsPresenterProvider;
        this.toolbarViewModelProvider = toolbarViewModelProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static MembersInjector<EmployeeDetailsFragment> create(Provider<EmployeeDetailsPresenter> mEmployeeDetailsPresenterProvider,
                                                                  Provider<DistinctFlagViewModel> toolbarViewModelProvider,
                                                                  Provider<AnalyticsTracker> analyticsProvider) {
        // Arguments go to the constructor in the same order they arrive; the providers are only
        // stored here, not called.
        return new EmployeeDetailsFragment_MembersInjector(mEmployeeDetailsPresenterProvider, toolbarViewModelProvider, analyticsProvider);
    }

    public static void injectAnalytics(EmployeeDetailsFragment instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }

    /**
     * The capital M in the method name comes from the field name mEmployeeDetailsPresenter it
     * assigns.
     */
    public static void injectMEmployeeDetailsPresenter(EmployeeDetailsFragment instance,
                                                       EmployeeDetailsPresenter mEmployeeDetailsPresenter) {
        instance.mEmployeeDetailsPresenter = mEmployeeDetailsPresenter;
    }

    public static void injectToolbarViewModel(EmployeeDetailsFragment instance,
                                              DistinctFlagViewModel toolbarViewModel) {
        instance.toolbarViewModel = toolbarViewModel;
    }

    /**
     * Fetches the presenter first, then the toolbar view model, then the tracker; a failure in any
     * get leaves the fields after it unassigned while the ones before keep their new values.
     */
    @Override public void injectMembers(EmployeeDetailsFragment instance) {
        injectMEmployeeDetailsPresenter(instance, mEmployeeDetailsPresenterProvider.get());
        injectToolbarViewModel(instance, toolbarViewModelProvider.get());
        injectAnalytics(instance, analyticsProvider.get());
    }
}
