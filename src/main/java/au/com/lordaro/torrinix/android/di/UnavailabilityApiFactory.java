/*
 * Supplies an UnavailabilityApi from ApiModule.unavailabilityApi() and holds only the module.
 * get() delegates to the static provideUnavailabilityApi, which is also open to static callers.
 */
package au.com.lordaro.torrinix.android.di;

import com.torrinix.service.unavailability.UnavailabilityApi;

public final class UnavailabilityApiFactory implements dagger.internal.Factory<UnavailabilityApi> {
  private final ApiModule module;

  public UnavailabilityApiFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public UnavailabilityApi get() {
    return provideUnavailabilityApi(module);
  }

  public static UnavailabilityApiFactory create(ApiModule module) {  
    return new UnavailabilityApiFactory(module);
  }

  public static UnavailabilityApi provideUnavailabilityApi(ApiModule instance) {
    // A null from the module throws NullPointerException carrying this message rather than
    // returning null.
    return dagger.internal.Preconditions.checkNotNull(instance.unavailabilityApi(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
