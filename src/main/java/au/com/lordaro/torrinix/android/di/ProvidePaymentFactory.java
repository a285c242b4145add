/*
 * Provides the PersonalDetailsApi. Both get() and the static provideFirstApi take it from
 * ApiModule.gson(), and checkNotNull throws NullPointerException if the module hands back null.
 */
package au.com.lordaro.torrinix.android.di;

import static dagger.internal.Preconditions.checkNotNull;

import app.network.api.PersonalDetailsApi;

import dagger.internal.Factory;

public final class ProvidePaymentFactory implements Factory<PersonalDetailsApi> {
  private final ApiModule module;

  public ProvidePaymentFactory(ApiModule module) {
    this.module = module;
  }

  public static ProvidePaymentFactory create(ApiModule module) {
    return new ProvidePaymentFactory(module);
  }

  public static PersonalDetailsApi provideFirstApi(ApiModule instance) {
    return checkNotNull(instance.gson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PersonalDetailsApi get() {
    return provideFirstApi(module);
  }
}
