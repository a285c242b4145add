/*
 * Supplies a FileDownloader from AppModule2.provideSessionTokenRepository, given a TorrinixApi and
 * a scheduler, and throws NullPointerException with the stated message if the module returns null.
 */
package au.com.lordaro.torrinix.android.di;

import au.com.lordaro.torrinix.android.download.FileDownloader;


import dagger.internal.Preconditions;

import io.reactivex.Scheduler;
import app.network.api.TorrinixApi;

public final class FileDownloaderFactory {
  public static FileDownloader provideFileDownloader(AppModule2 instance, TorrinixApi sessionApi,
      Scheduler scheduler) {
    return Preconditions.checkNotNull(
        instance.provideSessionTokenRepository(sessionApi, scheduler), "Cannot return null from a non-@Nullable @Provides method");
  }

}
