/*
 * Receives Firebase Cloud Messaging events for the app. A data message with a non-empty "message"
 * entry becomes a high-priority notification that opens DashboardActivity. On Android O and later,
 * that notification goes through a "default" channel created on demand. A new token schedules
 * FirebaseCloudMessagingSyncRxWorker as unique work, and the worker itself reads and uploads the
 * token. The analytics tracker is injected in onCreate.
 */
package au.com.lordaro.torrinix.android.fcm

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.TorriNixApplication
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.profile.view.activity.DashboardActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.util.Random
import javax.inject.Inject

class TorriNixFcmListenerService : FirebaseMessagingService() {

    @Inject lateinit var analytics: AnalyticsTracker

    override fun onCreate() {
        super.onCreate()
        (application as TorriNixApplication).appComponent.inject(this)
    }

    @TargetApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel(context: Context) {
        // Notification channels exist only from API 26. On older versions the priority set on the
        // builder applies instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val mNotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val name = "Default"
            // This id must match the channel id passed to NotificationCompat.Builder in
            // showNotification.
            val NOTIFICATION_CHANNEL_ID = "default"
            val mChannel = NotificationChannel(NOTIFICATION_CHANNEL_ID, name, NotificationManager.IMPORTANCE_HIGH)
            mChannel.description = "All notifications"
            mNotificationManager.createNotificationChannel(mChannel)
        }
    }

    @SuppressLint("NewApi")
    private fun showNotification(message: String, context: Context) {
        val intent = Intent(this, DashboardActivity::class.java)
        // If DashboardActivity is already in the task, the activities above it are cleared and it
        // is brought to the front.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // The same random number is used as the PendingIntent request code and the notification
        // id. Each message therefore gets its own notification and its own one-shot intent instead
        // of replacing an earlier one.
        val notificationId = Random().nextInt()
        val pendingIntent = PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_ONE_SHOT)
        createNotificationChannel(context)

        val defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // "default" is the channel created just above. On Android O and later, a notification
        // posted to a channel that does not exist is not shown.
        val notificationBuilder = NotificationCompat.Builder(this, "default").apply {
            setSmallIcon(R.mipmap.wz_launcher_new_round)
            setContentTitle(getApplication().getString(R.string.app_name))
            setContentText(message)
            setAutoCancel(true)
            setSound(defaultSound)
            setContentIntent(pendingIntent)
            setPriority(NotificationCompat.PRIORITY_HIGH)
        }

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(notificationId, notificationBuilder.build())
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        val data = message.data
        // Only the data payload's "message" entry is read. A null or empty value shows no
        // notification.
        val dataMessage = data["message"]
        if (!dataMessage.isNullOrEmpty()) showNotification(dataMessage, applicationContext)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // REPLACE cancels any queued or running sync under the same name and enqueues a fresh one.
        // At most one upload is pending, and it runs after the newest token arrived.
        WorkManager.getInstance(this)
            .enqueueUniqueWork(
                FirebaseCloudMessagingSyncRxWorker.getTag(), ExistingWorkPolicy.REPLACE,
                OneTimeWorkRequestBuilder<FirebaseCloudMessagingSyncRxWorker>().build()
            )
    }
}
