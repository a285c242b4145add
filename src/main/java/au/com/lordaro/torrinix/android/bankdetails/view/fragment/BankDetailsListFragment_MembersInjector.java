/*
 * Fills the presenter and analytics fields of a BankDetailsListFragment using two Providers stored
 * at construction. A caller gets an injector from create or the constructor and then calls
 * injectMembers on each fragment. Each static inject method writes one field directly with no null
 * check, so a value already in hand can be placed without a Provider.
 */
package au.com.lordaro.torrinix.android.bankdetails.view.fragment;

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker;
import au.com.lordaro.torrinix.android.bankdetails.presenter.BankDetailsListBasePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BankDetailsListFragment_MembersInjector implements MembersInjector<BankDetailsListFragment> {
    /**
     * Nothing is fetched when the injector is built; get() runs only inside injectMembers, once
     * for each fragment injected.
     */
    private final Provider<BankDetailsListBasePresenter> presenterProvider;

    private final Provider<AnalyticsTracker> analyticsProvider;

    public BankDetailsListFragment_MembersInjector(Provider<BankDetailsListBasePresenter> presenterProvider, Provider<AnalyticsTracker> analyticsProvider) {
        this.presenterProvider = presenterProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static MembersInjector<BankDetailsListFragment> create(Provider<BankDetailsListBasePresenter> presenterProvider, Provider<AnalyticsTracker> analyticsProvider) {
        return new BankDetailsListFragment_MembersInjector(presenterProvider, analyticsProvider);
    }

    public static void injectAnalytics(BankDetailsListFragment instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }

    public static void injectPresenter(BankDetailsListFragment instance, BankDetailsListBasePresenter presenter) {
        instance.presenter = presenter;
    }

    @Override
    public void injectMembers(BankDetailsListFragment instance) {
        injectPresenter(instance, presenterProvider.get());
        injectAnalytics(instance, analyticsProvider.get());
    }
}
