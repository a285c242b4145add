/*
 * Creates an UnavailabilityRepository by handing the Scheduler, CurrentUser,
 * UnavailabilityRequestDao and UnavailabilityService, in that order, to
 * AppModule2.provideUnavailabilityManagerRepository. The class holds no state and has only this
 * static method. When the module returns null, checkNotNull throws NullPointerException with the
 * message shown, so the failure appears at wiring time.
 */
package au.com.lordaro.torrinix.android.di;

import static dagger.internal.Preconditions.checkNotNull;

import au.com.lordaro.torrinix.android.unavailability.data.UnavailabilityRequestDao;
import au.com.lordaro.torrinix.android.unavailability2.UnavailabilityRepository;
import au.com.lordaro.torrinix.android.user.model.CurrentUser;

import com.torrinix.service.unavailability.UnavailabilityService;

import io.reactivex.Scheduler;

public final class ProvideUnavailabilityStateFactory {
  public static UnavailabilityRepository provideUnavailabilityState(AppModule2 instance,
      Scheduler scheduler, CurrentUser userManager, UnavailabilityRequestDao unavailabilityDao,
      UnavailabilityService unavailabilityService) {
    return checkNotNull(instance.provideUnavailabilityManagerRepository(scheduler, userManager, unavailabilityDao, unavailabilityService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
