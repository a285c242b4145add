/*
 * Provides an EmergencyContactsRepository through one static helper that forwards six resolved
 * dependencies to AppModule2.provideEmergencyContactUseCase, among them a PhoneNumberFormatter and
 * a RegionProvider. No state is kept and there is no Provider-based get(), so callers resolve the
 * arguments first.
 */
package au.com.lordaro.torrinix.android.di;

import au.com.lordaro.torrinix.android.emergencycontact.EmergencyContactsRepository;
import au.com.lordaro.torrinix.android.employee.data.RegionProvider;
import au.com.lordaro.torrinix.android.phone.PhoneNumberFormatter;
import au.com.lordaro.torrinix.android.storage.SettingsStore;
import au.com.lordaro.torrinix.android.user.model.CurrentUser;

import com.torrinix.service.contact.EmergencyService;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

public final class EmergencyPresenterFactory {

  public static EmergencyContactsRepository provideEmergencyPresenter(
          AppModule2 module,
          EmergencyService emergencyService,
          Scheduler scheduler,
          CurrentUser currentUser,
          SettingsStore settingsStore,
          PhoneNumberFormatter phoneNumberFormatter,
          RegionProvider regionProvider
  ) {
    EmergencyContactsRepository emergencyContactsRepository =
            module.provideEmergencyContactUseCase(emergencyService, scheduler, currentUser,
                settingsStore, phoneNumberFormatter, regionProvider);
    // Fails fast with NullPointerException when the module returns null, so the returned
    // repository is non-null.
    Preconditions.checkNotNull(emergencyContactsRepository,
            "Cannot return null from a non-@Nullable @Provides method");
    return emergencyContactsRepository;
  }
}
