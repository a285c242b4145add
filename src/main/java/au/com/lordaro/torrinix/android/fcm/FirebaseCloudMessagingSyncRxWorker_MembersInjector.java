package au.com.lordaro.torrinix.android.fcm;

import dagger.MembersInjector;

import app.network.api.h_2;

import javax.inject.Provider;

/**
 * Sets the dispatcher field of a FirebaseCloudMessagingSyncRxWorker. The provider is read once on
 * each injectMembers call.
 */
public final class FirebaseCloudMessagingSyncRxWorker_MembersInjector implements MembersInjector<FirebaseCloudMessagingSyncRxWorker> {
  private final Provider<h_2> dispatcherProvider;

  public FirebaseCloudMessagingSyncRxWorker_MembersInjector(Provider<h_2> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  public static void injectDispatcher(FirebaseCloudMessagingSyncRxWorker instance, h_2 dispatcher) {
    instance.dispatcher = dispatcher;
  }

  @Override
  public void injectMembers(FirebaseCloudMessagingSyncRxWorker instance) {
    injectDispatcher(instance, dispatcherProvider.get());
  }
}
