/*
 * Gets a GCM token for the app's sender id and registers it with the server, recording the outcome
 * through AuthPreferences so later runs can return early. On API 26 and above, onCreate first
 * creates a notification channel and calls startForeground, before onHandleIntent does any work. A
 * failure while getting the token or from the server's answer is logged and recorded by passing
 * null to acknowledgeTokenRegistratoin.
 */
package au.com.lordaro.torrinix.android.gcm

import android.app.IntentService
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.support.v4.app.NotificationCompat
import android.util.Log

import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.api.ApiProvider
import au.com.lordaro.torrinix.android.util.AuthPreferences

import com.google.android.gms.iid.InstanceID
import com.torrinix.service.gcm.GCMRegistrationRequestDto

/**
 * logTag is the name given to the IntentService superclass.
 */
class RegistrationIntentService : IntentService(logTag) {
    override fun onCreate() {
        super.onCreate()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Always within 1..10000, e.g. a time ending in 123456 gives 3457.
            val notificationId = (System.currentTimeMillis() % 10000).toInt() + 1

            val channelId = "channel_registration"
            val channel = NotificationChannel(channelId,
                    "Registration",
                    NotificationManager.IMPORTANCE_DEFAULT)

            (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                    .createNotificationChannel(channel)
            startForeground(notificationId,
                    NotificationCompat.Builder(this, channelId)
                            .a("Registering gcm")
                            .b("")
                            .a())
        }
    }

    override fun onHandleIntent(intent: Intent?) {
        // Once registration is acknowledged, the service returns without any network work.
        // TorriNixInstanceIDListenerService calls acknowledgeTokenRegistratoin(null) before it
        // hands over an intent for this service.
        if (AuthPreferences.hasAcknowledgedTokenRegistration()) {
            return
        }

        try {
            // This call blocks on the network. IntentService runs onHandleIntent on a worker
            // thread, not the main thread.
            val token = InstanceID.getInstance(this).getToken(getString(R.string.gcm_defaultSenderId), "GCM", null)
            registerToken(token)
            // The token is only reached here if registerToken returned without throwing. A
            // rejected token goes to the catch block instead.
            AuthPreferences.acknowledgeTokenRegistratoin(token)
        } catch (ex: Exception) {
            Log.d(logTag, "Failed to complete token refresh", ex)
            AuthPreferences.acknowledgeTokenRegistratoin(null)
        }

    }

    private fun registerToken(token: String) {
        // The ?. chain makes response null when ApiProvider.gcm() returns null. That case does not
        // throw, so it counts as success. Only a non-null response whose d() is false throws.
        val response = ApiProvider
                .gcm()
                ?.register(GCMRegistrationRequestDto(token))
                ?.a()
        if (response != null && !response.d()) {
            throw Exception("Failed to register token with server code='${response.b()}' message='${response.c()}'")
        }
    }

    companion object {
        private val logTag = "RegistrationIntentService"
    }
}
