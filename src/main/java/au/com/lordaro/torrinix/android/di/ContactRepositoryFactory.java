/*
 * Supplies a FeatureFlagChecker to Dagger by delegating to AppModule2.provideFeatureFlagCache with
 * a SettingsStore. get() pulls the SettingsStore from its provider and passes it, with the stored
 * module, to the static provideContactRepository, which rejects a null result. The factory caches
 * nothing, so each get() asks the module again.
 */
package au.com.lordaro.torrinix.android.di;

import au.com.lordaro.torrinix.android.featureflags.config.FeatureFlagChecker;
import au.com.lordaro.torrinix.android.storage.SettingsStore;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ContactRepositoryFactory implements Factory<FeatureFlagChecker> {
  private final AppModule2 module;

  private final Provider<SettingsStore> settingsStore;

  public ContactRepositoryFactory(
          AppModule2 module,
          Provider<SettingsStore> settingsStore
  ) {
    this.module = module;

    this.settingsStore = settingsStore;
  }

  public static ContactRepositoryFactory create(
          AppModule2 module,
          Provider<SettingsStore> settingsStore
  ) {
    return new ContactRepositoryFactory(module, settingsStore);
  }

  public static FeatureFlagChecker provideContactRepository(
          AppModule2 module,
          SettingsStore settingsStore
  ) {
    FeatureFlagChecker featureFlagChecker = module.provideFeatureFlagCache(settingsStore);
    // A null from the module throws NullPointerException here, so callers never receive null.
    Preconditions.checkNotNull(featureFlagChecker, "Cannot return null from a non-@Nullable @Provides method");
    return featureFlagChecker;
  }

  @Override
  public FeatureFlagChecker get() {
    return provideContactRepository(
            module,
            settingsStore.get()
    );
  }
}
