package au.com.lordaro.torrinix.android.di;

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker;
import au.com.lordaro.torrinix.android.user.repository.AuthRepository;
import au.com.lordaro.torrinix.android.playstore.usecase.PlaystoreRepository;
import au.com.lordaro.torrinix.android.storage.SettingsStore;

/**
 * A creator
 * of {@link PlaystoreRepository}s.
 */
public final class RosterPresenterFactory implements g.b.b<PlaystoreRepository> {
  private final AppModule2 module;

  private final j.a.a<AuthRepository> authRepository;
  private final j.a.a<i.a.r> scheduler;
  /**
   * scheduler and uiScheduler share the i.a.r type. Swapping them anywhere in this class still
   * compiles, so each keeps its own fixed position.
   */
  private final j.a.a<i.a.r> uiScheduler;
  private final j.a.a<SettingsStore> settingsStore;
  private final j.a.a<AnalyticsTracker> analytics;

  public RosterPresenterFactory(
          AppModule2 module,
          j.a.a<AuthRepository> authRepository,
          j.a.a<i.a.r> scheduler,
          j.a.a<i.a.r> uiScheduler,
          j.a.a<SettingsStore> settingsStore,
          j.a.a<AnalyticsTracker> analytics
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
          j.a.a<AuthRepository> authRepository,
          j.a.a<i.a.r> scheduler,
          j.a.a<i.a.r> uiScheduler,
          j.a.a<SettingsStore> settingsStore,
          j.a.a<AnalyticsTracker> analytics
  ) {
    return new RosterPresenterFactory(module, authRepository, scheduler, uiScheduler,
        settingsStore, analytics);
  }

  /**
   * Needs an AuthRepository, so the AuthRepository provider must be resolvable before this one.
   * The two i.a.r arguments pass to provideUserLoginUseCase as scheduler first, then uiScheduler.
   */
  public static PlaystoreRepository provideRosterPresenter(
          AppModule2 module,
          AuthRepository authRepository,
          i.a.r scheduler,
          i.a.r uiScheduler,
          SettingsStore settingsStore,
          AnalyticsTracker analytics
  ) {
    PlaystoreRepository playstoreRepository = module.provideUserLoginUseCase(authRepository,
        scheduler, uiScheduler, settingsStore, analytics);
    g.b.d_2.c(playstoreRepository, "Cannot return null from a non-@Nullable @Provides method");
    return playstoreRepository;
  }

  /**
   * Every call reads authRepository.get() anew. Whether that yields a shared or a new
   * AuthRepository depends on the provider passed in.
   */
  @Override
  public PlaystoreRepository get() {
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
