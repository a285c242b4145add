/*
 * Builds an UnavailabilityService from ServiceModule over the given UnavailabilityApi, and throws
 * NullPointerException with the message below if the module returns null.
 */
package au.com.lordaro.torrinix.android.di;

import com.torrinix.service.unavailability.UnavailabilityApi;
import com.torrinix.service.unavailability.UnavailabilityService;

import dagger.internal.Preconditions;

public final class UnavailabilityServiceFactory {
  public static UnavailabilityService provideUnavailabilityService(ServiceModule instance,
      UnavailabilityApi api) {
    return Preconditions.checkNotNull(
        instance.unavailabilityService(api), "Cannot return null from a non-@Nullable @Provides method");
  }

}
