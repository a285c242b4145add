/*
 * Supplies a TorrinixApi taken from ApiModule.apiClient(), unlike ProvideProviderBFactory, which
 * reads apiConfig(). get() forwards the stored module to the static provideThirdApi, which calls
 * apiClient() each time and throws NullPointerException on a null result.
 */
package au.com.lordaro.torrinix.android.di;

import static dagger.internal.Preconditions.checkNotNull;


import dagger.internal.Factory;
import app.network.api.TorrinixApi;

public final class ProvideProviderCFactory implements Factory<TorrinixApi> {
  private final ApiModule module;

  public ProvideProviderCFactory(ApiModule module) {
    this.module = module;
  }

  public static ProvideProviderCFactory create(ApiModule module) {
    return new ProvideProviderCFactory(module);
  }

  public static TorrinixApi provideThirdApi(ApiModule instance) {
    return checkNotNull(instance.apiClient(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TorrinixApi get() {
    return provideThirdApi(module);
  }
}
