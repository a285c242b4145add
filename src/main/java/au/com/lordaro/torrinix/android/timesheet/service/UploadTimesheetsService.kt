/*
 * Runs timesheet synchronisation as an IntentService, so onHandleIntent executes on a worker
 * thread rather than the main thread. Callers start it with the intent from createIntent, which
 * carries the force flag. On Android O and later, onCreate first promotes the service to the
 * foreground. onHandleIntent then injects the usecase and analytics, reads the flag and subscribes
 * to the usecase's sync stream. Each emitted batch and the completion are logged, and errors go to
 * ErrorLogger with analytics.
 */
package au.com.lordaro.torrinix.android.timesheet.service

import android.app.IntentService
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.support.v4.app.NotificationCompat
import android.util.Log
import au.com.lordaro.torrinix.android.TorriNixApplication
import au.com.lordaro.torrinix.android.analytics.Analytics
import au.com.lordaro.torrinix.android.timesheet.model.Timesheet
import au.com.lordaro.torrinix.android.timesheet.usecase.TimesheetUsecase
import au.com.lordaro.torrinix.android.util.ErrorLogger
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class UploadTimesheetsService : IntentService(serviceName) {
    companion object {
        private val serviceName = "PUSH_TIMESHEET_SERVICE"
        private val tag = "UploadTimesheetsService"
        private val forceExtra = "force"

        /**
         * The force flag travels as a boolean extra and is read back in onHandleIntent, which
         * treats a missing extra as false.
         */
        fun createIntent(context: Context, force: Boolean): Intent {
            val intent = Intent(context, UploadTimesheetsService::class.java)
            intent.putExtra(forceExtra, force)

            return intent
        }
    }

    @Inject lateinit var mTimesheetUsecase: TimesheetUsecase
    @Inject lateinit var mAnalytics: Analytics

    override fun onCreate() {
        super.onCreate()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Foreground notification required to run the service on Android O and above
            val notificationId = (System.currentTimeMillis() % 10000).toInt() + 1
            val channel = NotificationChannel("channel_upload_timesheet","Upload timesheet",NotificationManager.IMPORTANCE_DEFAULT)
            (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(channel)
            // The id is the current millisecond count modulo 10000 plus one, so it falls in 1 to
            // 10000 and is never the zero that startForeground rejects. For example, a clock
            // ending in 12345 gives 2345 + 1 = 2346.
            startForeground(notificationId, NotificationCompat.Builder(this, "channel_upload_timesheet")
                .a("Timesheet sync").a())
        }
    }

    override fun onHandleIntent(intent: Intent?) {
        // A null intent or an intent without extras also yields false, so the sync then runs
        // unforced.
        val force = intent?.extras?.getBoolean(forceExtra, false) ?: false

        (application as TorriNixApplication).appComponent().inject(this)

        Log.d(tag, "Starting timesheet sync")

        // The injected fields are used here, after the inject call above. Before that call they
        // are uninitialised lateinit properties.
        mTimesheetUsecase.syncTimesheets(force)
            .subscribe(object : Observer<List<Timesheet>> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onComplete() {
                    Log.d(tag, "Finished timesheet sync successfully")
                }

                override fun onNext(t: List<Timesheet>) {
                    Log.d(tag,  "processed timesheet sync successfully with ${t.size}")
                }

                // Failures are only logged and reported to analytics. Nothing is retried, and
                // nothing is rethrown to the caller.
                override fun onError(e: Throwable) {
                    ErrorLogger.logError(e, tag, "Timesheet sync failed", mAnalytics)
                }
            })
    }
}
