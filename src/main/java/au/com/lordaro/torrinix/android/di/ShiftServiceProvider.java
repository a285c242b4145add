/*
 * Static helper that builds a ShiftService from ServiceModule.shiftService, passing a TorrinixApi
 * first and a RosterApi second. It keeps no state and throws NullPointerException if the module
 * returns null.
 */
package au.com.lordaro.torrinix.android.di;

import com.torrinix.service.roster.RosterApi;
import com.torrinix.service.shift.ShiftService;

import dagger.internal.Preconditions;
import app.network.api.TorrinixApi;

public final class ShiftServiceProvider {

  public static ShiftService provideShiftService(ServiceModule instance, TorrinixApi interactor,
      RosterApi interactors) {
    return Preconditions.checkNotNull(instance.shiftService(interactor, interactors), "Cannot return null from a non-@Nullable @Provides method");
  }
}
