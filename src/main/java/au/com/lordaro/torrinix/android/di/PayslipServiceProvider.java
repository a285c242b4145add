/*
 * Static helper that builds a PayslipService from ServiceModule.payslipService with a TorrinixApi
 * the caller supplies, throwing NullPointerException if the result is null.
 */
package au.com.lordaro.torrinix.android.di;

import com.torrinix.service.payslip.PayslipService;

import dagger.internal.Preconditions;
import app.network.api.TorrinixApi;

public final class PayslipServiceProvider {

  public static PayslipService providePayslipService(ServiceModule instance,
      TorrinixApi interactor) {
    return Preconditions.checkNotNull(instance.payslipService(interactor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
