/*
 * Creates a PhoneNumberFormatter by passing the AnalyticsTracker to
 * AppModule2.phoneNumberFormatter; a null result from the module throws NullPointerException
 * through checkNotNull with the message shown.
 */
package au.com.lordaro.torrinix.android.di;

import static dagger.internal.Preconditions.checkNotNull;

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker;
import au.com.lordaro.torrinix.android.phone.PhoneNumberFormatter;


public final class ProvideIrasStateFactory {
  public static PhoneNumberFormatter provideIrasState(AppModule2 instance,
      AnalyticsTracker analytics) {
    return checkNotNull(instance.phoneNumberFormatter(analytics), "Cannot return null from a non-@Nullable @Provides method");
  }
}
