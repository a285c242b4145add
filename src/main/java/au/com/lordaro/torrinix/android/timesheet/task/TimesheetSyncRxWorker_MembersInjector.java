/*
 * Sets two fields of a TimesheetSyncRxWorker from the values passed in. Which field each method
 * writes is set by the assignment inside it, not by the method name.
 */
package au.com.lordaro.torrinix.android.timesheet.task;

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker;
import au.com.lordaro.torrinix.android.timesheet.data.TimesheetRepository;
import dagger.MembersInjector;

public abstract class TimesheetSyncRxWorker_MembersInjector
    implements MembersInjector<TimesheetSyncRxWorker> {

  /**
   * Stores the TimesheetRepository in the worker's mTimesheetRepository field.
   */
  public static void injectSyncService(
      TimesheetSyncRxWorker instance, TimesheetRepository syncService) {
    instance.mTimesheetRepository = syncService;
  }

  /**
   * Stores the AnalyticsTracker in the worker's field named syncService.
   */
  public static void injectAnalytics(
      TimesheetSyncRxWorker instance, AnalyticsTracker analytics) {
    instance.syncService = analytics;
  }
}
