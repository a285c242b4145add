/*
 * Fetches the document through the API, subscribing on the IO scheduler, then passes it to
 * saveToDisk with the cache directory path and the friendly name; the Single emits the String that
 * saveToDisk produces.
 */
package au.com.lordaro.torrinix.android.download

import au.com.lordaro.torrinix.android.util.CacheCleaner
import au.com.lordaro.torrinix.android.util.saveToDisk
import app.network.api.TorrinixApi
import io.reactivex.Scheduler
import io.reactivex.Single

class FileDownloaderImpl(
    private val torriNixApi: TorrinixApi,
    private val ioScheduler: Scheduler
) : FileDownloader {

    override fun download(url: String, friendlyName: String): Single<String> {
        return torriNixApi
            .getDocument(url)
            .subscribeOn(ioScheduler)
            .saveToDisk(CacheCleaner.getCacheDirectoryPath(), friendlyName)
    }
}
