/*
 * Offers a static helper that fetches an UnavailabilityRequestDao from
 * DatabaseModule.unavailabilityDao for the given TorriNixDatabase, turning a null result into a
 * NullPointerException.
 */
package au.com.lordaro.torrinix.android.di;

import au.com.lordaro.torrinix.android.leave.persistence.db.TorriNixDatabase;
import au.com.lordaro.torrinix.android.unavailability.data.UnavailabilityRequestDao;
import dagger.internal.Preconditions;

public final class LeaveDaoProvider {

  public static UnavailabilityRequestDao provideDao(DatabaseModule module, TorriNixDatabase database) {
    UnavailabilityRequestDao dao = module.unavailabilityDao(database);
    Preconditions.checkNotNull(dao, "Cannot return null from a non-@Nullable @Provides method");
    return dao;
  }
}
