/*
 * Declares the app update contract: check update priority, start the update flow, install a
 * downloaded update, and stream install status with optional download progress.
 */
package au.com.lordaro.torrinix.android.appupdate

import android.app.Activity
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The priority type comes from the Play Store implementation's nested enum, so the interface
 * depends on that class.
 */
interface AppUpdateRepository {

    fun startUpdate(activity: Activity): Boolean
    fun checkUpdatePriority(): Single<PlaystoreAppUpdateRepositoryImpl.UpdatePriority>
    fun installUpdate(): Completable
    fun observeInstallStatus(): Observable<InstallStatus>

    data class InstallStatus(
        val status: Int,
        val progress: Float? = null
    )
}
