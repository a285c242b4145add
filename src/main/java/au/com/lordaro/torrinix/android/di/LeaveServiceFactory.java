package au.com.lordaro.torrinix.android.di;

import static dagger.internal.Preconditions.checkNotNull;

import app.core.api.ApiClient;

import com.torrinix.service.leave.LeaveService;

import dagger.internal.Factory;

public final class LeaveServiceFactory implements Factory<LeaveService> {
  /**
   * Builds the service from the ApiClient. A null return throws NullPointerException here.
   */
  public static LeaveService provideLeaveService(ServiceModule instance, ApiClient api) {
    return checkNotNull(instance.leaveService(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
