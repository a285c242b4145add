/*
 * Hands the worker its API client through Dagger: the constructor keeps the provider, and
 * injectMembers passes the provider's value to the static injectDispatcher.
 */
package au.com.lordaro.torrinix.android.fcm;

import dagger.MembersInjector;

import app.network.api.TorrinixApi;

import javax.inject.Provider;

/**
 * Sets the torrinixApi field of a FirebaseCloudMessagingSyncRxWorker. The provider is read once on
 * each injectMembers call.
 */
public final class FirebaseCloudMessagingSyncRxWorker_MembersInjector implements MembersInjector<FirebaseCloudMessagingSyncRxWorker> {
  private final Provider<TorrinixApi> dispatcherProvider;

  public FirebaseCloudMessagingSyncRxWorker_MembersInjector(Provider<TorrinixApi> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * The parameter is named dispatcher, but the field written is torrinixApi. Callers can use this
   * to set the field without a provider.
   */
  public static void injectDispatcher(FirebaseCloudMessagingSyncRxWorker instance, TorrinixApi dispatcher) {
    instance.torrinixApi = dispatcher;
  }

  @Override
  public void injectMembers(FirebaseCloudMessagingSyncRxWorker instance) {
    injectDispatcher(instance, dispatcherProvider.get());
  }
}
