/*
 * Builds an EmergencyService by handing the TorrinixApi to ServiceModule.emergencyService;
 * checkNotNull turns a null result into a NullPointerException carrying the message shown.
 */
package au.com.lordaro.torrinix.android.di;

import static dagger.internal.Preconditions.checkNotNull;


import com.torrinix.service.contact.EmergencyService;

import app.network.api.TorrinixApi;

public final class EmergencyServiceFactory {
  public static EmergencyService provideEmergencyService(ServiceModule instance,
      TorrinixApi remoteService) {
    return checkNotNull(instance.emergencyService(remoteService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
