package au.com.lordaro.torrinix.android.fcm;

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the analytics field of a TorriNixFcmListenerService. The provider is asked on every
 * injectMembers call, so its scope decides whether services share one tracker.
 */
public final class TorriNixFcmListenerService_MembersInjector implements MembersInjector<TorriNixFcmListenerService> {
  private final Provider<AnalyticsTracker> analyticsProvider;

  public TorriNixFcmListenerService_MembersInjector(Provider<AnalyticsTracker> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static void injectAnalytics(TorriNixFcmListenerService instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  @Override
  public void injectMembers(TorriNixFcmListenerService instance) {
    injectAnalytics(instance, analyticsProvider.get());
  }
}
