/*
 * Supplies a BehaviorSubject of SharedRosterSearchFilter from the module's
 * provideRosterSearchFilterSubject, which takes no arguments. Every get() asks the module again,
 * so whether consumers share one subject depends on that module method, not on this class.
 */
package au.com.lordaro.torrinix.android.di;

import au.com.lordaro.torrinix.android.shift.model.SharedRosterSearchFilter;
import io.reactivex.subjects.BehaviorSubject;

public final class SharedRosterSearchFilterFactory implements dagger.internal.Factory<BehaviorSubject<SharedRosterSearchFilter>> {
  private final AppModule2 module;

  public SharedRosterSearchFilterFactory(AppModule2 module) {
    this.module = module;
  }

  @Override
  public BehaviorSubject<SharedRosterSearchFilter> get() {
    return provideSharedRosterSearchFilter(module);
  }

  public static SharedRosterSearchFilterFactory create(AppModule2 module) {  
    return new SharedRosterSearchFilterFactory(module);
  }

  public static BehaviorSubject<SharedRosterSearchFilter> provideSharedRosterSearchFilter(AppModule2 instance) {
    // A null subject throws NullPointerException with this message.
    return dagger.internal.Preconditions.checkNotNull(instance.provideRosterSearchFilterSubject(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
