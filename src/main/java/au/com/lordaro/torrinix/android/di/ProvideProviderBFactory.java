/*
 * Provides a TorrinixApi from ApiModule.apiConfig(). An instance stores only the module, and get()
 * delegates to the static provideSecondApi on each request.
 */
package au.com.lordaro.torrinix.android.di;

import static dagger.internal.Preconditions.checkNotNull;


import dagger.internal.Factory;
import app.network.api.TorrinixApi;

public final class ProvideProviderBFactory implements Factory<TorrinixApi> {
  private final ApiModule module;

  public ProvideProviderBFactory(ApiModule module) {
    this.module = module;
  }

  /**
   * Wraps the module in a new factory without checking it for null; a null module only fails, with
   * NullPointerException, when get() calls apiConfig() on it.
   */
  public static ProvideProviderBFactory create(ApiModule module) {
    return new ProvideProviderBFactory(module);
  }

  /**
   * Returns the module's apiConfig() as the TorrinixApi. A null result is rejected with
   * NullPointerException.
   */
  public static TorrinixApi provideSecondApi(ApiModule instance) {
    return checkNotNull(instance.apiConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TorrinixApi get() {
    return provideSecondApi(module);
  }
}
