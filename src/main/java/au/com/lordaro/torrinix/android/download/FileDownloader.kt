/*
 * Declares a download of a URL under a friendly name, emitting one String result.
 */
package au.com.lordaro.torrinix.android.download

import io.reactivex.Single

interface FileDownloader {
    fun download(url: String, friendlyName: String): Single<String>
}
