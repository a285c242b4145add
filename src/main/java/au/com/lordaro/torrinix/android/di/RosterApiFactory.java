/*
 * Supplies a RosterApi from ApiModule.rosterApi(), its only dependency. Each get() goes back to
 * the module, and a null result throws NullPointerException with the message shown.
 */
package au.com.lordaro.torrinix.android.di;

import com.torrinix.service.roster.RosterApi;

public final class RosterApiFactory implements dagger.internal.Factory<RosterApi> {
  private final ApiModule module;

  public RosterApiFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public RosterApi get() {
    return provideRosterApi(module);
  }

  /**
   * Does the same as the constructor and stores only the module.
   */
  public static RosterApiFactory create(ApiModule module) {  
    return new RosterApiFactory(module);
  }

  public static RosterApi provideRosterApi(ApiModule instance) {
    return dagger.internal.Preconditions.checkNotNull(instance.rosterApi(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
