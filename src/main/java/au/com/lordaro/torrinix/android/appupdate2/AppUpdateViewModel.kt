/*
 * Turns the repository's update priority and its stream of Play install statuses into an
 * AppUpdateState LiveData for the UI, derives a banner flag from that state, and handles the
 * install and update clicks. The priority is read first, then each install status is mapped to a
 * fresh state. The click handlers record analytics events and report outcomes to the UI as
 * one-shot string events in messages.
 */
package au.com.lordaro.torrinix.android.appupdate2

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.toLiveData
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.analytics.events.home.UpdateDownload
import au.com.lordaro.torrinix.android.analytics.events.home.UpdateDownloadFailed
import au.com.lordaro.torrinix.android.analytics.events.home.UpdateInstall
import au.com.lordaro.torrinix.android.app.view.AppUpdateListener
import au.com.lordaro.torrinix.android.appupdate.AppUpdateRepository
import au.com.lordaro.torrinix.android.appupdate.AppUpdateState
import au.com.lordaro.torrinix.android.appupdate.PlaystoreAppUpdateRepositoryImpl
import au.com.lordaro.torrinix.android.util.livedata.Event
import au.com.lordaro.torrinix.android.util.livedata.postEvent
import au.com.lordaro.torrinix.android.util.logMessage
import au.com.lordaro.torrinix.android.util.logThrowable
import com.google.android.play.core.install.model.InstallStatus
import io.reactivex.BackpressureStrategy
import io.reactivex.Scheduler

class AppUpdateViewModel(
    private val appUpdateRepository: AppUpdateRepository,
    private val uiScheduler: Scheduler,
    private val analytics: AnalyticsTracker
) : ViewModel(), AppUpdateListener {

    /**
     * The install-status stream is only subscribed once the priority arrives, so that priority
     * decides every fallback state in the stream. startWith gives observers an empty state at
     * once, and LATEST keeps only the newest state if the LiveData side falls behind. When the
     * LiveData regains an active observer, the whole chain is subscribed again, priority check
     * included.
     */
    val state: LiveData<AppUpdateState> = appUpdateRepository.checkUpdatePriority()
        .flatMapObservable { updatePriority ->
            appUpdateRepository
                .observeInstallStatus()
                .map {
                    when (it.status) {
                        InstallStatus.DOWNLOADED -> {
                            "downloaded status".logMessage(CLASSNAME)
                            AppUpdateState(
                                updateAppDownloaded = true,
                                updateAppDownloadProgress = 100f
                            )
                        }

                        InstallStatus.DOWNLOADING -> {
                            // A DOWNLOADING status with null progress shows as 0f rather than
                            // failing.
                            val progress = it.progress ?: 0f
                            "DOWNLOADING status with $progress".logMessage(CLASSNAME)
                            AppUpdateState(updateAppDownloading = true, updateAppDownloadProgress = progress)
                        }

                        InstallStatus.INSTALLING -> {
                            "INSTALLING status".logMessage(CLASSNAME)
                            AppUpdateState(
                                updateAppInstalling = true,
                                updateAppDownloadProgress = 100f
                            )
                        }
                        InstallStatus.PENDING -> {
                            "Pending status".logMessage(CLASSNAME)
                            AppUpdateState(updateAppDownloading = true)
                        }

                        // A finished install maps to an empty state, so the update UI is reset.
                        InstallStatus.INSTALLED -> {
                            "INSTALLED/UNKNOWN $it status".logMessage(CLASSNAME)
                            AppUpdateState()
                        }

                        else -> {
                            "OTHER $it status".logMessage(CLASSNAME)
                            // Statuses not matched above offer the update only when the priority
                            // is OPTIONAL; any other priority gives an empty state.
                            when (updatePriority) {
                                PlaystoreAppUpdateRepositoryImpl.UpdatePriority.OPTIONAL ->
                                    AppUpdateState(
                                        updateAppAvailable = true
                                    )
                                else -> AppUpdateState()
                            }
                        }
                    }
                }
        }.startWith(AppUpdateState()).toFlowable(BackpressureStrategy.LATEST).toLiveData()

    val showBanner: LiveData<Boolean> =
        state.map {
            // The banner stays visible through the whole flow, from available through installing;
            // for example, a DOWNLOADING status sets updateAppDownloading, so this gives true.
            it.updateAppAvailable || it.updateAppDownloading || it.updateAppDownloaded || it.updateAppInstalling
        }

    /**
     * Each Event carries one message; the install callbacks post it, and onUpdateClicked sets it
     * directly.
     */
    val messages = MutableLiveData<Event<String>>()

    override fun onInstallClicked() {
        analytics.trackEvent(UpdateInstall)
        // The click is tracked before the outcome is known; the result arrives on uiScheduler and
        // becomes a message, with the error text appended on failure.
        appUpdateRepository.installUpdate()
            .observeOn(uiScheduler)
            .subscribe({ messages.postEvent("Installed") }) {
                logThrowable(it, CLASSNAME, "installUpdate", analytics)
                messages.postEvent("Failed to install:${it.message}")
            }
    }

    override fun onUpdateClicked(activity: Activity) {
        val startUpdate = appUpdateRepository.startUpdate(activity)
        // startUpdate reports at once whether the update flow could begin; false tracks
        // UpdateDownloadFailed and shows a retry message, and true tracks UpdateDownload.
        if (!startUpdate) {
            analytics.trackEvent(UpdateDownloadFailed)
            // Setting value directly, unlike postEvent, needs the main thread, which a click
            // handler taking an Activity runs on.
            messages.value = Event("Failed to download the update, please try again later")
        } else { analytics.trackEvent(UpdateDownload) }
    }

    companion object {
        /**
         * Used as the log tag for every logMessage and logThrowable call here.
         */
        const val CLASSNAME: String = "AppUpdateViewModel"
    }
}
