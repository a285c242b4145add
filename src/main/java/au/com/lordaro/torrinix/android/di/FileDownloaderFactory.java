package au.com.lordaro.torrinix.android.di;

import au.com.lordaro.torrinix.android.download.FileDownloader;

import app.network.api.SessionApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class FileDownloaderFactory implements Factory<FileDownloader> {
  public static FileDownloader provideFileDownloader(AppModule2 instance, SessionApi sessionApi,
      Scheduler scheduler) {
    // A null downloader from the module fails here with a NullPointerException.
    return Preconditions.checkNotNull(
        instance.provideFileDownloader(sessionApi, scheduler), "Cannot return null from a non-@Nullable @Provides method");
  }

}
