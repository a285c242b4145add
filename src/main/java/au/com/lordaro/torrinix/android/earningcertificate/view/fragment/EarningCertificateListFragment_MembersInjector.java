/*
 * Sets the presenter and analytics fields of an EarningCertificateListFragment. The values come
 * from two Providers captured by create or the constructor and are pulled once per injectMembers
 * call. The two static setters perform plain field assignment, so they also serve callers who
 * already hold the objects.
 */
package au.com.lordaro.torrinix.android.earningcertificate.view.fragment;

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker;
import au.com.lordaro.torrinix.android.earningcertificate.presenter.BaseEarningCertificateListPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class EarningCertificateListFragment_MembersInjector implements MembersInjector<EarningCertificateListFragment> {
    private final Provider<BaseEarningCertificateListPresenter> presenterProvider;

    /**
     * Stored without a null check; a null Provider causes a NullPointerException only at injection
     * time.
     */
    private final Provider<AnalyticsTracker> analyticsProvider;

    public EarningCertificateListFragment_MembersInjector(Provider<BaseEarningCertificateListPresenter> presenterProvider, Provider<AnalyticsTracker> analyticsProvider) {
        this.presenterProvider = presenterProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static MembersInjector<EarningCertificateListFragment> create(Provider<BaseEarningCertificateListPresenter> presenterProvider, Provider<AnalyticsTracker> analyticsProvider) {
        return new EarningCertificateListFragment_MembersInjector(presenterProvider, analyticsProvider);
    }

    /**
     * Overwrites any tracker already in the field, with no null check on either argument.
     */
    public static void injectAnalytics(EarningCertificateListFragment instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }

    public static void injectPresenter(EarningCertificateListFragment instance, BaseEarningCertificateListPresenter presenter) {
        instance.presenter = presenter;
    }

    /**
     * The Providers are queried in the order presenter then analytics; a failure in the
     * presenter's get() stops injection before analytics is written.
     */
    @Override
    public void injectMembers(EarningCertificateListFragment instance) {
        injectPresenter(instance, presenterProvider.get());
        injectAnalytics(instance, analyticsProvider.get());
    }
}
