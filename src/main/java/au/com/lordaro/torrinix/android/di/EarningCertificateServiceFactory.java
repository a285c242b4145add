package au.com.lordaro.torrinix.android.di;

import static dagger.internal.Preconditions.checkNotNull;

import app.core.api.ApiClient;

import com.torrinix.service.earningcertificate.EarningCertificateService;

import dagger.internal.Factory;

public final class EarningCertificateServiceFactory implements Factory<EarningCertificateService> {
  /**
   * Builds the service from the given ApiClient. If the module returns null, a
   * NullPointerException is thrown here.
   */
  public static EarningCertificateService provideEarningCertificateService(ServiceModule instance,
      ApiClient remoteService) {
    return checkNotNull(instance.earningCertificateService(remoteService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
