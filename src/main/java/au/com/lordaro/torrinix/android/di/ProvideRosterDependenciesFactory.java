package au.com.lordaro.torrinix.android.di;

import static dagger.internal.Preconditions.checkNotNull;

import au.com.lordaro.torrinix.android.ObservableCache;
import au.com.lordaro.torrinix.android.leave.data.LeaveManagerRepository;
import au.com.lordaro.torrinix.android.roster.filter.RosterManagerDataSource;
import au.com.lordaro.torrinix.android.shift.leave.ShiftRepository;
import au.com.lordaro.torrinix.android.storage.SettingsStore;
import au.com.lordaro.torrinix.android.unavailability2.UnavailabilityRepository;
import au.com.lordaro.torrinix.android.user.model.CurrentUser;

import com.torrinix.service.roster.RosterService;

import io.reactivex.Scheduler;

public final class ProvideRosterDependenciesFactory {
  /**
   * The arguments must stay in the order of provideRosterManagerCombiner's parameter list. A null
   * result from the module throws NullPointerException with the message below, so it never reaches
   * the injection site.
   */
  public static RosterManagerDataSource provideRosterDependencies(AppModule2 instance,
      Scheduler scheduler, ShiftRepository shiftRepository,
      UnavailabilityRepository unavailabilityRepository,
      LeaveManagerRepository leaveManagerRepository, RosterService rosterService,
      CurrentUser userManager, SettingsStore settingsManager, ObservableCache appState) {
    return checkNotNull(instance.provideRosterManagerCombiner(scheduler, shiftRepository, unavailabilityRepository, leaveManagerRepository, rosterService, userManager, settingsManager, appState), "Cannot return null from a non-@Nullable @Provides method");
  }
}
