package au.com.lordaro.torrinix.android.di;

import static dagger.internal.Preconditions.checkNotNull;


import com.torrinix.service.earningcertificate.EarningCertificateService;

import app.network.api.TorrinixApi;

public final class EarningCertificateServiceFactory {
  /**
   * Builds the service from the given TorrinixApi. If the module returns null, a
   * NullPointerException is thrown here.
   */
  public static EarningCertificateService provideEarningCertificateService(ServiceModule instance,
      TorrinixApi remoteService) {
    return checkNotNull(instance.earningCertificateService(remoteService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
