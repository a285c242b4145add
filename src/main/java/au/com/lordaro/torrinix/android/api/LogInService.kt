/*
 * Starts as a service that refreshes the dashboard each time it receives an intent. On Android O
 * and later, onCreate registers a notification channel and moves the service to the foreground
 * before any intent is handled. onHandleIntent injects the dependencies, then subscribes to the
 * dashboard refresh and delivers its callbacks on the main thread.
 */
package au.com.lordaro.torrinix.android.api

import android.app.IntentService
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.support.v4.app.NotificationCompat
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.TorriNixApplication
import au.com.lordaro.torrinix.android.domain.dashboard.DashboardUseCase
import io.reactivex.CompletableObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class LogInService : IntentService("FirstLogInService") {

    /**
     * Set only by the inject call in onHandleIntent, so reading it earlier, such as in onCreate,
     * throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var dashboardUsecase: DashboardUseCase

    override fun onCreate() {
        super.onCreate()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Takes the last four digits of the clock plus one, giving 1..10000; e.g. 1700000012345 ms
            // gives 2346.
            val id = (System.currentTimeMillis() % 10000).toInt() + 1
            val channel = NotificationChannel("channel_login",
                    "Refresh dashboard", NotificationManager.IMPORTANCE_DEFAULT)

            val mNotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // The channel has to exist before startForeground posts a notification on it, because
            // on API 26+ that notification names the channel.
            mNotificationManager.createNotificationChannel(channel)

            startForeground(id, NotificationCompat.Builder(this, "channel_login")
                    .setSmallIcon(R.mipmap.wz_launcher_new_round).build())
        }
    }

    override fun onHandleIntent(intent: Intent?) {
        (application as TorriNixApplication).component().inject(this)
        // Only the callbacks move to the main thread; the thread that does the refresh work
        // depends on the use case.
        dashboardUsecase.refreshDashboard()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(DashboardObserver())
    }

    // The outcome of the refresh is ignored
    private class DashboardObserver : CompletableObserver {
        override fun onSubscribe(d: Disposable) {
        }

        override fun onError(e: Throwable) {
        }

        override fun onComplete() {
        }
    }
}
