/*
 * Sets an analytics tracker and a branding presenter directly on a LeaveActivity's
 * package-accessible fields, storing each value as given, null included.
 */
package au.com.lordaro.torrinix.android.leave.view.activity;

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker;
import au.com.lordaro.torrinix.android.branding.BrandingPresenter;

public final class LeaveActivityMembersInjector {
  public static void injectAnalytics(LeaveActivity instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  public static void injectPresenter(LeaveActivity instance, BrandingPresenter presenter) {
    instance.mBrandingPresenter = presenter;
  }
}
