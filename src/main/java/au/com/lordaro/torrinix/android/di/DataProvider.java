/*
 * Supplies a SessionUseCase by passing a Scheduler and a SettingsStore to
 * AppModule2.provideSessionRepository. Each time get() runs, the scheduler and store are fetched
 * from their providers and handed to provideData. provideData can also be called on its own with
 * ready values.
 */
package au.com.lordaro.torrinix.android.di;

import au.com.lordaro.torrinix.android.user.repository.SessionUseCase;
import au.com.lordaro.torrinix.android.storage.SettingsStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import io.reactivex.Scheduler;

public final class DataProvider implements Factory<SessionUseCase> {
  private final AppModule2 module;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<SettingsStore> settingsProvider;

  public DataProvider(AppModule2 module, Provider<Scheduler> schedulerProvider,
      Provider<SettingsStore> settingsProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.settingsProvider = settingsProvider;
  }

  public static DataProvider create(AppModule2 module,
      Provider<Scheduler> schedulerProvider, Provider<SettingsStore> settingsProvider) {
    return new DataProvider(module, schedulerProvider, settingsProvider);
  }

  public static SessionUseCase provideData(AppModule2 instance,
      Scheduler scheduler, SettingsStore interactor) {
    return Preconditions.checkNotNull(instance.provideSessionRepository(scheduler, interactor), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SessionUseCase get() {
    // Each call pulls new values from both providers, so whether the scheduler or the store is
    // shared depends on how those providers are bound, not on this class.
    return provideData(this.module, this.schedulerProvider.get(), this.settingsProvider.get());
  }
}
