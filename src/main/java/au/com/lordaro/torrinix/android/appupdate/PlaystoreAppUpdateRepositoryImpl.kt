/*
 * Wraps the Play Core app update manager in RxJava types. checkUpdatePriority fetches the update
 * info, stores it for startUpdate and maps it to an UpdatePriority. installUpdate completes an
 * update that has already been downloaded. A listener registered at construction pushes every
 * install state, with progress while downloading, into a BehaviorSubject that observeInstallStatus
 * exposes. startUpdate needs checkUpdatePriority to have succeeded first.
 */
package au.com.lordaro.torrinix.android.appupdate

import android.app.Activity
import android.content.Context
import android.content.IntentSender
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.util.logMessage
import au.com.lordaro.torrinix.android.util.logThrowable
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

class PlaystoreAppUpdateRepositoryImpl(
    private val context: Context,
    private val ioScheduler: Scheduler,
    val analytics: AnalyticsTracker
) : AppUpdateRepository {

    private val appUpdateManager = AppUpdateManagerFactory.create(context)
    /**
     * Starts at status 0, so each subscriber gets a value at once and later subscribers receive
     * the latest status.
     */
    private val stateSubject = BehaviorSubject.createDefault(AppUpdateRepository.InstallStatus(0))
    private lateinit var appUpdateInfo: AppUpdateInfo

    override fun observeInstallStatus(): Observable<AppUpdateRepository.InstallStatus> = stateSubject

    /**
     * Returns the manager's result, or records the exception and returns false if the intent
     * cannot be sent.
     */
    override fun startUpdate(activity: Activity): Boolean =
        try {
            // appUpdateInfo is lateinit and set only by the success listener below, so calling
            // this before a successful check throws UninitializedPropertyAccessException.
            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, 0, activity, 10012)
        } catch (e: IntentSender.SendIntentException) {
            analytics.recordException(e)
            false
        }

    override fun checkUpdatePriority(): Single<UpdatePriority> {
        return Single.create<UpdatePriority> { emitter ->
            val task = appUpdateManager.appUpdateInfo
            task.addOnSuccessListener {
                appUpdateInfo = it
                // 11: the update has already been downloaded
                if (it.installStatus() == 11) {
                    // Only the downloaded status is pushed from here; every other status reaches
                    // the subject through the listener registered in init.
                    stateSubject.onNext(AppUpdateRepository.InstallStatus(it.installStatus()))
                }
                // 2: an update is available; update type 0 is flexible, 1 is immediate
                val priority = when {
                    // Flexible is tested before immediate, so an available update that allows both
                    // types gives OPTIONAL, and one that allows neither gives NONE.
                    it.updateAvailability() != 2 -> UpdatePriority.NONE
                    it.isUpdateTypeAllowed(0) -> UpdatePriority.OPTIONAL
                    it.isUpdateTypeAllowed(1) -> UpdatePriority.FORCE
                    else -> UpdatePriority.NONE
                }
                "update $priority and ${it.updateAvailability()}".logMessage("PlaystoreAppUpdateRepositoryImpl")
                emitter.onSuccess(priority)
            }
            task.addOnFailureListener {
                logThrowable(it, "PlaystoreAppUpdateRepositoryImpl", "isUpdateAvailable", analytics)
                // A failed lookup is logged and reported as NONE, so this Single never errors
                // because of the task.
                emitter.onSuccess(UpdatePriority.NONE)
            }
        }
            .subscribeOn(ioScheduler)
    }

    override fun installUpdate(): Completable {
        return Completable.create { emitter ->
            val task = appUpdateManager.completeUpdate()
            // The completion listener completes only on success, so a failure reaches the emitter
            // only through the failure listener added next.
            task.addOnCompleteListener(InstallCompletionListener(emitter))
            task.addOnFailureListener { logThrowable(it, "PlaystoreAppUpdateRepositoryImpl", "installApp", analytics); emitter.onError(it) }
        }
            .subscribeOn(ioScheduler)
    }

    init {
        appUpdateManager.registerListener(object : InstallStateUpdatedListener {
            override fun onStateUpdate(state: InstallState) {
                // progress is only reported while downloading (status 2)
                val progress = when (state.installStatus()) {
                    // For example, 50 of 200 bytes gives 25.0, a percentage rather than a
                    // fraction.
                    2 -> state.bytesDownloaded().toFloat() / state.totalBytesToDownload() * 100f
                    else -> null
                }
                stateSubject.onNext(AppUpdateRepository.InstallStatus(state.installStatus(), progress))
            }
        })
    }

    enum class UpdatePriority {
        NONE, OPTIONAL, FORCE
    }
}
