/*
 * Passes the unavailability service, scheduler, current user and object store to
 * AppModule2.provideUnavailabilityUseCase and returns the result.
 */
package au.com.lordaro.torrinix.android.di;

import au.com.lordaro.torrinix.android.storage.SettingsStore;
import au.com.lordaro.torrinix.android.unavailability2.UnavailabilityDataSource;
import au.com.lordaro.torrinix.android.user.model.CurrentUser;

import com.torrinix.service.unavailability.UnavailabilityService;

import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class UnavailabilityDataSourceFactory {
  public static UnavailabilityDataSource provideUnavailabilityUseCase(AppModule2 instance,
      UnavailabilityService unavailabilityService, Scheduler scheduler, CurrentUser currentUser,
      SettingsStore objectStore) {
    // Preconditions.checkNotNull turns a null result into a NullPointerException carrying this
    // message; AppComponentImpl.unavailabilityDataSource() calls this with a fresh service and
    // object store.
    return Preconditions.checkNotNull(
        instance.provideUnavailabilityUseCase(unavailabilityService, scheduler, currentUser, objectStore), "Cannot return null from a non-@Nullable @Provides method");
  }

}
