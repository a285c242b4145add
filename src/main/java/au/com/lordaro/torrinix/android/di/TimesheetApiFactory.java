/*
 * Supplies a TimesheetApi from ApiModule.timesheetApi(). The module is the only state, each get()
 * calls it anew, and a null return throws NullPointerException with the message below.
 */
package au.com.lordaro.torrinix.android.di;

import com.torrinix.service.timesheet.TimesheetApi;

public final class TimesheetApiFactory implements dagger.internal.Factory<TimesheetApi> {
  private final ApiModule module;

  public TimesheetApiFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public TimesheetApi get() {
    return provideTimesheetApi(module);
  }

  /**
   * Does the same as the constructor.
   */
  public static TimesheetApiFactory create(ApiModule module) {  
    return new TimesheetApiFactory(module);
  }

  public static TimesheetApi provideTimesheetApi(ApiModule instance) {
    return dagger.internal.Preconditions.checkNotNull(instance.timesheetApi(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
