/*
 * Fills a ShiftDetailFragment's mPresenter and analytics fields from two Dagger providers. create
 * or the constructor stores the providers; injectMembers then takes one value from each provider
 * and passes it to the matching static setter, which assigns the fragment field directly.
 */
package au.com.lordaro.torrinix.android.shift.view.fragment;

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker;
import au.com.lordaro.torrinix.android.model.ShiftDetailPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ShiftDetailFragment_MembersInjector implements MembersInjector<ShiftDetailFragment> {
    private final Provider<ShiftDetailPresenter> mPresenterProvider;
    private final Provider<AnalyticsTracker> analyticsProvider;

    public ShiftDetailFragment_MembersInjector(Provider<ShiftDetailPresenter> mPresenterProvider, Provider<AnalyticsTracker> analyticsProvider2) {
        this.mPresenterProvider = mPresenterProvider;
        this.analyticsProvider = analyticsProvider2;
    }

    public static MembersInjector<ShiftDetailFragment> create(Provider<ShiftDetailPresenter> mPresenterProvider2, Provider<AnalyticsTracker> analyticsProvider2) {
        return new ShiftDetailFragment_MembersInjector(mPresenterProvider2, analyticsProvider2);
    }

    @Override
    public void injectMembers(ShiftDetailFragment instance) {
        // Each call asks both providers again, so a fragment injected twice gets whatever each
        // provider returns at that time; if the presenter provider throws, analytics stays unset.
        injectMPresenter(instance, this.mPresenterProvider.get());
        injectAnalytics(instance, this.analyticsProvider.get());
    }

    public static void injectMPresenter(ShiftDetailFragment instance, ShiftDetailPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static void injectAnalytics(ShiftDetailFragment instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }
}
