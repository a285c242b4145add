/*
 * Builds a PaymentSummaryRepository by handing six dependencies to
 * AppModule2.providePaymentSummaryUseCase in a fixed order: service, scheduler, CurrentUser,
 * SettingsStore, Context, ObservableCache. The class has only this static method, so callers pass
 * values already resolved. A null repository from the module throws NullPointerException with the
 * message shown.
 */
package au.com.lordaro.torrinix.android.di;

import static dagger.internal.Preconditions.checkNotNull;

import android.content.Context;

import au.com.lordaro.torrinix.android.ObservableCache;
import au.com.lordaro.torrinix.android.paymentsummary.repository.PaymentSummaryRepository;
import au.com.lordaro.torrinix.android.storage.SettingsStore;
import au.com.lordaro.torrinix.android.user.model.CurrentUser;

import com.torrinix.service.paymentsummaries.PaymentSummaryService;

import io.reactivex.Scheduler;

public final class ProvidePaymentSummaryViewModelFactory {
  public static PaymentSummaryRepository providePaymentSummaryViewModel(AppModule2 instance,
      PaymentSummaryService paymentSummaryService, Scheduler scheduler, CurrentUser userState,
      SettingsStore sessionManager, Context context, ObservableCache appState) {
    return checkNotNull(instance.providePaymentSummaryUseCase(paymentSummaryService, scheduler, userState, sessionManager, context, appState), "Cannot return null from a non-@Nullable @Provides method");
  }
}
