/*
 * Turns each incoming GCM message into a notification whose text is the bundle's "message" string;
 * tapping the notification opens DashboardActivity. The notification and its PendingIntent each
 * get a random id, so a new message normally adds a notification instead of replacing an earlier
 * one.
 */
package au.com.lordaro.torrinix.android.gcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle
import android.support.v4.app.NotificationCompat

import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.profile.view.activity.DashboardActivity

import com.google.android.gms.gcm.GcmListenerService

import java.util.Random

class TorriNixGcmListenerService : GcmListenerService() {

    override fun onMessageReceived(from: String?, data: Bundle?) {
        // data!! throws if the bundle is null. A missing "message" key gives null, which is still
        // passed on as the text.
        val message = data!!.getString("message")
        showNotification(message)
    }

    private fun showNotification(message: String?) {
        val intent = Intent(this, DashboardActivity::class.java)
        // If DashboardActivity is already in the task, any activities above it are closed when the
        // notification is tapped.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // A random request code keeps each PendingIntent apart from earlier ones. FLAG_ONE_SHOT
        // means it can be sent only once.
        val pendingIntent = PendingIntent.getActivity(this, Random().nextInt(), intent,
                PendingIntent.FLAG_ONE_SHOT)

        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // From API 26 a notification shows only on a channel: the same "default" channel as the FCM
        // service's.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(
                    NotificationChannel("default", "Default", NotificationManager.IMPORTANCE_HIGH))
        }
        // The channel id here must match the "default" channel created just above.
        val notificationBuilder = NotificationCompat.Builder(this, "default")
                .a(R.drawable.ic_stat_torrinix)
                .b(message)
                .a(true)
                .setSound(defaultSoundUri)
                .a(pendingIntent)

        (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                .notify(Random().nextInt(), notificationBuilder.a())
    }

    companion object {
        private val logTag = "TorriNixGcmListenerService"
    }
}
