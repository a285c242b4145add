/*
 * Offers one static helper that obtains an EarningCertificateRepository from
 * AppModule2.provideEarningCertificateUseCase. It forwards the service, scheduler, current user,
 * settings store, Context and ObservableCache in that order, by position. The class has no fields
 * and no get(), so the caller supplies already-resolved values.
 */
package au.com.lordaro.torrinix.android.di;

import android.content.Context;

import au.com.lordaro.torrinix.android.ObservableCache;
import au.com.lordaro.torrinix.android.earningcertificate.repository.EarningCertificateRepository;
import au.com.lordaro.torrinix.android.storage.SettingsStore;
import au.com.lordaro.torrinix.android.user.model.CurrentUser;

import com.torrinix.service.earningcertificate.EarningCertificateService;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

public final class EarningCertificatePresenterFactory {

  public static EarningCertificateRepository provideEarningCertificatePresenter(
      AppModule2 module,
      EarningCertificateService earningCertificateService,
      Scheduler scheduler,
      CurrentUser currentUser,
      SettingsStore settingsStore,
      Context context,
      ObservableCache observableCache
  ) {
    EarningCertificateRepository earningCertificateRepository =
        module.provideEarningCertificateUseCase(earningCertificateService, scheduler, currentUser,
            settingsStore, context, observableCache);
    // A null from the module stops here with a NullPointerException rather than reaching the
    // repository's consumers.
    Preconditions.checkNotNull(earningCertificateRepository,
        "Cannot return null from a non-@Nullable @Provides method");
    return earningCertificateRepository;
  }
}
