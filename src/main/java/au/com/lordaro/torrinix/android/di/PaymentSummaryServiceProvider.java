/*
 * Builds a PaymentSummaryService from a TorrinixApi through ServiceModule.paymentSummaryService.
 * Only a static helper exists, so callers pass the module and API directly, and a null result
 * throws NullPointerException.
 */
package au.com.lordaro.torrinix.android.di;

import com.torrinix.service.paymentsummaries.PaymentSummaryService;

import dagger.internal.Preconditions;
import app.network.api.TorrinixApi;

public final class PaymentSummaryServiceProvider {

  public static PaymentSummaryService providePaymentSummaryService(ServiceModule instance,
      TorrinixApi interactor) {
    return Preconditions.checkNotNull(instance.paymentSummaryService(interactor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
