package au.com.lordaro.torrinix.android.download

import i.a.s

/**
 * Implementations fetch url and save the result under friendlyName.
 */
interface FileDownloader {
    fun download(url: String, friendlyName: String): s<String>
}
