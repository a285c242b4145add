/*
 * Fills a SuperDetailsListFragment's presenter and analytics fields from two Dagger providers. The
 * create method or the constructor stores the providers. injectMembers then asks each provider for
 * a value and hands it to a static setter, which assigns the fragment's field directly.
 */
package au.com.lordaro.torrinix.android.superfunds.view.fragment;

import dagger.MembersInjector;
import javax.inject.Provider;
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker;
import au.com.lordaro.torrinix.android.superdetails.presenter.SuperDetailsPresenter;

public final class SuperDetailsListFragment_MembersInjector implements MembersInjector<SuperDetailsListFragment> {

    private final Provider<SuperDetailsPresenter> presenterProvider;
    private final Provider<AnalyticsTracker> analyticsProvider;

    public static MembersInjector<SuperDetailsListFragment> create(Provider<SuperDetailsPresenter> presenterProvider,
            Provider<AnalyticsTracker> analyticsProvider) {
        return new SuperDetailsListFragment_MembersInjector(presenterProvider, analyticsProvider);
    }

    public SuperDetailsListFragment_MembersInjector(Provider<SuperDetailsPresenter> presenterProvider,
            Provider<AnalyticsTracker> analyticsProvider) {
        this.presenterProvider = presenterProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public void injectMembers(SuperDetailsListFragment instance) {
        // Each call to injectMembers calls get on each provider once, presenter first, so an
        // unscoped provider can supply a fresh object on every injection.
        injectPresenter(instance, this.presenterProvider.get());
        injectAnalytics(instance, this.analyticsProvider.get());
    }

    /**
     * Static, so callers can set the field without building an injector; the value is assigned as
     * given, with no null check.
     */
    public static void injectPresenter(SuperDetailsListFragment instance, SuperDetailsPresenter presenter) {
        instance.presenter = presenter;
    }


    public static void injectAnalytics(SuperDetailsListFragment instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }

}
