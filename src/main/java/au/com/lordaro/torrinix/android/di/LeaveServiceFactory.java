package au.com.lordaro.torrinix.android.di;

import static dagger.internal.Preconditions.checkNotNull;


import com.torrinix.service.leave.LeaveService;

import app.network.api.TorrinixApi;

public final class LeaveServiceFactory {
  /**
   * Builds the service from the TorrinixApi. A null return throws NullPointerException here.
   */
  public static LeaveService provideLeaveService(ServiceModule instance, TorrinixApi api) {
    return checkNotNull(instance.leaveService(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
