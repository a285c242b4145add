/*
 * Supplies a BehaviorSubject of SharedTimesheetSearchFilter, a type imported from the leave.model
 * package, from the module's argument-free provideTimesheetSearchFilterSubject. Each get() calls
 * the module again, so sharing one subject between consumers rests on that module method, not on
 * this class.
 */
package au.com.lordaro.torrinix.android.di;

import au.com.lordaro.torrinix.android.leave.model.SharedTimesheetSearchFilter;
import io.reactivex.subjects.BehaviorSubject;

public final class SharedTimesheetSearchFilterFactory implements dagger.internal.Factory<BehaviorSubject<SharedTimesheetSearchFilter>> {
  private final AppModule2 module;

  public SharedTimesheetSearchFilterFactory(AppModule2 module) {
    this.module = module;
  }

  @Override
  public BehaviorSubject<SharedTimesheetSearchFilter> get() {
    return provideSharedTimesheetSearchFilter(module);
  }

  public static SharedTimesheetSearchFilterFactory create(AppModule2 module) {  
    return new SharedTimesheetSearchFilterFactory(module);
  }

  public static BehaviorSubject<SharedTimesheetSearchFilter> provideSharedTimesheetSearchFilter(AppModule2 instance) {
    // A null from the module throws NullPointerException with this message.
    return dagger.internal.Preconditions.checkNotNull(instance.provideTimesheetSearchFilterSubject(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
