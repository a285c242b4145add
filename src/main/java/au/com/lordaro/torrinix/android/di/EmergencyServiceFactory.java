package au.com.lordaro.torrinix.android.di;

import static dagger.internal.Preconditions.checkNotNull;

import app.core.api.ApiClient;

import com.torrinix.service.contact.EmergencyService;

import dagger.internal.Factory;

public final class EmergencyServiceFactory implements Factory<EmergencyService> {
  /**
   * Builds the service from remoteService. A null return throws NullPointerException instead of
   * being injected.
   */
  public static EmergencyService provideEmergencyService(ServiceModule instance,
      ApiClient remoteService) {
    return checkNotNull(instance.emergencyService(remoteService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
