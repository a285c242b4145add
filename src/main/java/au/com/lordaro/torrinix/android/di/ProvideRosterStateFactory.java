/*
 * Builds a ShiftRepository by passing the Scheduler, CurrentUser, ClockInDao and
 * PhoneNumberFormatter, in that order, to AppModule2.provideShiftManagerRepository. Only the
 * static method exists, so callers supply resolved values, and checkNotNull turns a null
 * repository into a NullPointerException.
 */
package au.com.lordaro.torrinix.android.di;

import static dagger.internal.Preconditions.checkNotNull;

import au.com.lordaro.torrinix.android.phone.PhoneNumberFormatter;
import au.com.lordaro.torrinix.android.data.dao.ClockInDao;
import au.com.lordaro.torrinix.android.shift.leave.ShiftRepository;
import au.com.lordaro.torrinix.android.user.model.CurrentUser;

import io.reactivex.Scheduler;

public final class ProvideRosterStateFactory {
  public static ShiftRepository provideRosterState(AppModule2 instance, Scheduler scheduler,
      CurrentUser userManager, ClockInDao clockInDao,
      PhoneNumberFormatter phoneNumberFormatter) {
    return checkNotNull(instance.provideShiftManagerRepository(scheduler, userManager, clockInDao, phoneNumberFormatter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
