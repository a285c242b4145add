/*
 * Static helper that builds a RosterService by giving a RosterApi to ServiceModule.rosterService;
 * the class holds no state, and a null result throws NullPointerException.
 */
package au.com.lordaro.torrinix.android.di;

import com.torrinix.service.roster.RosterApi;
import com.torrinix.service.roster.RosterService;

import dagger.internal.Preconditions;

public final class RosterServiceProvider {

  public static RosterService provideRosterService(ServiceModule instance, RosterApi interactor) {
    return Preconditions.checkNotNull(instance.rosterService(interactor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
