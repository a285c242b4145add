/*
 * Serializable snapshot of update flags and download progress; the defaults describe no update
 * activity at all.
 */
package au.com.lordaro.torrinix.android.appupdate

import java.io.Serializable

data class AppUpdateState(
    val updateAppAvailable: Boolean = false,
    val updateAppDownloading: Boolean = false,
    val updateAppDownloaded: Boolean = false,
    val updateAppDownloadProgress: Float = 0f,
    val updateAppInstalling: Boolean = false
) : Serializable
