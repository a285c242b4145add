/*
 * Supplies a PlaystoreRepository to Dagger by calling AppModule2.provideUserLoginUseCase with an
 * AuthRepository, two Schedulers, a SettingsStore and an AnalyticsTracker. The constructor and
 * create store one Provider per input. get() resolves them in declaration order and passes the
 * values to the static provideRosterPresenter, which null-checks the result. No instance is
 * cached, so every get() builds through the module again and calls the AuthRepository provider
 * again.
 */
package au.com.lordaro.torrinix.android.di;

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker;
import au.com.lordaro.torrinix.android.user.repository.AuthRepository;
import au.com.lordaro.torrinix.android.playstore.usecase.PlaystoreRepository;
import au.com.lordaro.torrinix.android.storage.SettingsStore;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

/**
 * A creator
 * of {@link PlaystoreRepository}s.
 */
public final class RosterPresenterFactory implements Factory<PlaystoreRepository> {
  private final AppModule2 module;

  /**
   * Resolved on each get(), so the AuthRepository binding is consulted every time a
   * PlaystoreRepository is requested.
   */
  private final Provider<AuthRepository> authRepository;
  /**
   * Goes to the module's second parameter; see uiScheduler for why its place is fixed.
   */
  private final Provider<Scheduler> scheduler;
  /**
   * scheduler and uiScheduler share the Scheduler type. Swapping them anywhere in this class still
   * compiles, so each keeps its own fixed position.
   */
  private final Provider<Scheduler> uiScheduler;
  private final Provider<SettingsStore> settingsStore;
  private final Provider<AnalyticsTracker> analytics;

  public RosterPresenterFactory(
          AppModule2 module,
          Provider<AuthRepository> authRepository,
          Provider<Scheduler> scheduler,
          Provider<Scheduler> uiScheduler,
          Provider<SettingsStore> settingsStore,
          Provider<AnalyticsTracker> analytics
  ) {
    this.module = module;

    this.authRepository = authRepository;
    this.scheduler = scheduler;
    this.uiScheduler = uiScheduler;
    this.settingsStore = settingsStore;
    this.analytics = analytics;
  }

  public static RosterPresenterFactory create(
          AppModule2 module,
          Provider<AuthRepository> authRepository,
          Provider<Scheduler> scheduler,
          Provider<Scheduler> uiScheduler,
          Provider<SettingsStore> settingsStore,
          Provider<AnalyticsTracker> analytics
  ) {
    // scheduler stays ahead of uiScheduler here, as in the constructor; the reverse order would
    // still compile.
    return new RosterPresenterFactory(module, authRepository, scheduler, uiScheduler,
        settingsStore, analytics);
  }

  /**
   * Needs an AuthRepository, so the AuthRepository provider must be resolvable before this one.
   * The two Scheduler arguments pass to provideUserLoginUseCase as scheduler first, then uiScheduler.
   */
  public static PlaystoreRepository provideRosterPresenter(
          AppModule2 module,
          AuthRepository authRepository,
          Scheduler scheduler,
          Scheduler uiScheduler,
          SettingsStore settingsStore,
          AnalyticsTracker analytics
  ) {
    PlaystoreRepository playstoreRepository = module.provideUserLoginUseCase(authRepository,
        scheduler, uiScheduler, settingsStore, analytics);
    // A null from the module becomes a NullPointerException with this message.
    Preconditions.checkNotNull(playstoreRepository, "Cannot return null from a non-@Nullable @Provides method");
    return playstoreRepository;
  }

  @Override
  public PlaystoreRepository get() {
    // Argument order mirrors the fields, keeping scheduler.get() before uiScheduler.get().
    return provideRosterPresenter(
            module,
            authRepository.get(),
            scheduler.get(),
            uiScheduler.get(),
            settingsStore.get(),
            analytics.get()
    );
  }
}
