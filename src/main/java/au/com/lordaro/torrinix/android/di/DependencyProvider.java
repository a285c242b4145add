/*
 * Exposes one static helper that builds a RegionProvider from AppModule2.provideRegionRepository
 * using a scheduler, a settings store and a dashboard repository. There is no instance state and
 * no get(), so callers must pass every argument already resolved.
 */
package au.com.lordaro.torrinix.android.di;

import au.com.lordaro.torrinix.android.dashboard.repository.DashboardRepository;
import au.com.lordaro.torrinix.android.employee.data.RegionProvider;
import au.com.lordaro.torrinix.android.storage.SettingsStore;

import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

public final class DependencyProvider {

  public static RegionProvider provideDependency(AppModule2 instance, Scheduler scheduler,
      SettingsStore interactor, DashboardRepository interactors) {
    return Preconditions.checkNotNull(instance.provideRegionRepository(scheduler,interactor, interactors),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
