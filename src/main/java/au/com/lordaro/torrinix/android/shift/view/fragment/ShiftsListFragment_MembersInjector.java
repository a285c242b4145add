/*
 * Fills a ShiftsListFragment's mShiftListPresenter, brandinPresenter and analytics fields from
 * three Dagger providers. The providers are kept at construction or through create, and
 * injectMembers takes one value from each and hands it to the matching static setter, which writes
 * the fragment field directly.
 */
package au.com.lordaro.torrinix.android.shift.view.fragment;

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker;
import au.com.lordaro.torrinix.android.branding.BrandingPresenter;
import au.com.lordaro.torrinix.android.model.ShiftListPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ShiftsListFragment_MembersInjector implements MembersInjector<ShiftsListFragment> {
    private final Provider<ShiftListPresenter> mShiftListPresenterProvider;
    private final Provider<BrandingPresenter> brandinPresenterProvider;
    private final Provider<AnalyticsTracker> analyticsProvider;

    public ShiftsListFragment_MembersInjector(Provider<ShiftListPresenter> mShiftListPresenterProvider2, Provider<BrandingPresenter> brandinPresenterProvider2, Provider<AnalyticsTracker> analyticsProvider2) {
        this.mShiftListPresenterProvider = mShiftListPresenterProvider2;
        this.brandinPresenterProvider = brandinPresenterProvider2;
        this.analyticsProvider = analyticsProvider2;
    }

    public static MembersInjector<ShiftsListFragment> create(Provider<ShiftListPresenter> mShiftListPresenterProvider2, Provider<BrandingPresenter> brandinPresenterProvider2, Provider<AnalyticsTracker> analyticsProvider2) {
        return new ShiftsListFragment_MembersInjector(mShiftListPresenterProvider2, brandinPresenterProvider2, analyticsProvider2);
    }

    @Override
    public void injectMembers(ShiftsListFragment instance) {
        // Fields are set in this order: presenter, branding, then analytics; a provider that
        // throws stops injection there and leaves the later fields as they were.
        injectMShiftListPresenter(instance, this.mShiftListPresenterProvider.get());
        injectBrandinPresenter(instance, this.brandinPresenterProvider.get());
        injectAnalytics(instance, this.analyticsProvider.get());
    }

    /**
     * The static setters let other code assign a field from a value it already holds, without
     * going through this injector's providers; they rely on the fragment fields being visible from
     * this package.
     */
    public static void injectMShiftListPresenter(ShiftsListFragment instance, ShiftListPresenter mShiftListPresenter) {
        instance.mShiftListPresenter = mShiftListPresenter;
    }

    public static void injectBrandinPresenter(ShiftsListFragment instance, BrandingPresenter brandinPresenter) {
        instance.brandinPresenter = brandinPresenter;
    }

    public static void injectAnalytics(ShiftsListFragment instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }
}
