package au.com.lordaro.torrinix.android.timesheet.task;

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker;
import au.com.lordaro.torrinix.android.timesheet.data.TimesheetRepository;

/**
 * Both methods write the worker's fields directly, so those fields must stay non-private within
 * this package. A null argument is stored as given.
 */
public final class TimesheetSyncRxWorker_MembersInjector
    implements g.a<TimesheetSyncRxWorker> {

  public static void injectSyncService(
      TimesheetSyncRxWorker instance, TimesheetRepository syncService) {
    instance.syncService = syncService;
  }

  public static void injectAnalytics(
      TimesheetSyncRxWorker instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }
}
