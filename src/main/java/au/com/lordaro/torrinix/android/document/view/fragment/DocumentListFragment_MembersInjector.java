/*
 * Injects a DocumentListFragment with an AbstractDocumentListPresenter and an AnalyticsTracker.
 * Both come from Providers held by this injector and are fetched freshly each time injectMembers
 * runs. The static setters write one field each and can be called directly, skipping the
 * Providers.
 */
package au.com.lordaro.torrinix.android.document.view.fragment;

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker;
import au.com.lordaro.torrinix.android.documentlist.presenter.AbstractDocumentListPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class DocumentListFragment_MembersInjector implements MembersInjector<DocumentListFragment> {
    /**
     * A Provider may return a new or a shared presenter; this class does not decide which, it just
     * calls get().
     */
    private final Provider<AbstractDocumentListPresenter> presenterProvider;

    private final Provider<AnalyticsTracker> analyticsProvider;

    public DocumentListFragment_MembersInjector(Provider<AbstractDocumentListPresenter> presenterProvider, Provider<AnalyticsTracker> analyticsProvider) {
        this.presenterProvider = presenterProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static MembersInjector<DocumentListFragment> create(Provider<AbstractDocumentListPresenter> presenterProvider, Provider<AnalyticsTracker> analyticsProvider) {
        return new DocumentListFragment_MembersInjector(presenterProvider, analyticsProvider);
    }

    public static void injectAnalytics(DocumentListFragment instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }

    public static void injectPresenter(DocumentListFragment instance, AbstractDocumentListPresenter presenter) {
        instance.presenter = presenter;
    }

    @Override
    public void injectMembers(DocumentListFragment instance) {
        injectPresenter(instance, presenterProvider.get());
        injectAnalytics(instance, analyticsProvider.get());
    }
}
