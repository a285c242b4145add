/*
 * Creates a PaySlipRepository by passing seven resolved dependencies to
 * AppModule2.providePayslipUseCase in the order PayslipService, Scheduler, CurrentUser,
 * SettingsStore, Context, ObservableCache and DashboardRepository. The class offers only this
 * static method and stores nothing between calls. checkNotNull turns a null repository into a
 * NullPointerException before it can be injected.
 */
package au.com.lordaro.torrinix.android.di;

import static dagger.internal.Preconditions.checkNotNull;

import android.content.Context;

import au.com.lordaro.torrinix.android.ObservableCache;
import au.com.lordaro.torrinix.android.payslip.data.PaySlipRepository;
import au.com.lordaro.torrinix.android.storage.SettingsStore;
import au.com.lordaro.torrinix.android.user.model.CurrentUser;
import au.com.lordaro.torrinix.android.dashboard.repository.DashboardRepository;

import com.torrinix.service.payslip.PayslipService;

import io.reactivex.Scheduler;

public final class ProvidePayslipViewModelFactory {
  public static PaySlipRepository providePayslipViewModel(AppModule2 instance,
      PayslipService payslipService, Scheduler scheduler, CurrentUser userState,
      SettingsStore sessionManager, Context context, ObservableCache appState,
      DashboardRepository dashboardState) {
    return checkNotNull(instance.providePayslipUseCase(payslipService, scheduler, userState, sessionManager, context, appState, dashboardState), "Cannot return null from a non-@Nullable @Provides method");
  }
}
