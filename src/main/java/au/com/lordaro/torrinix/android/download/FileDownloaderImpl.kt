package au.com.lordaro.torrinix.android.download

import au.com.lordaro.torrinix.android.util.CacheCleaner
import au.com.lordaro.torrinix.android.util.saveToDisk
import i.a.r
import i.a.s
import shared.service.api.WorkZoneApi

class FileDownloaderImpl(
    private val torriNixApi: WorkZoneApi,
    private val ioScheduler: r
) : FileDownloader {

    override fun download(url: String, friendlyName: String): s<String> {
        return torriNixApi
            .fetchFile(url)
            .C(ioScheduler)
            .saveToDisk(CacheCleaner.getCacheDirectoryPath(), friendlyName)
    }
}
