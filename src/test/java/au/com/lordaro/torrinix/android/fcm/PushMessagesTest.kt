package au.com.lordaro.torrinix.android.fcm

import android.app.NotificationManager
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Message
import android.os.Messenger
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import au.com.lordaro.torrinix.android.AppTestRunner
import au.com.lordaro.torrinix.android.Screens
import au.com.lordaro.torrinix.android.appAt
import au.com.lordaro.torrinix.android.logIn
import au.com.lordaro.torrinix.android.profile.view.activity.DashboardActivity
import au.com.lordaro.torrinix.android.util.SessionPreferences
import com.google.firebase.messaging.FcmBroadcastProcessor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.PayrollBackend
import stubs.backend.PayrollBackend.Companion.EMPLOYEE_USERNAME

/**
 * Push messages: what Firebase Cloud Messaging hands the app's service (a message, a new
 * token), delivered as FCM delivers it, with the app logged in and the backend running.
 */
@RunWith(AppTestRunner::class)
class PushMessagesTest {

    private val backend = PayrollBackend().start()
    private val app = appAt(backend)
    private val screens = Screens(backend)

    @After
    fun stop() = backend.stop()

    @Test
    fun aMessageShowsANotificationThatOpensTheMainScreen() {
        app.logIn(EMPLOYEE_USERNAME)

        deliver(Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", "Your roster was published"))

        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        screens.waitFor { notifications.allNotifications.isNotEmpty() }
        val notification = notifications.allNotifications.single()
        assertEquals("Your roster was published", shadowOf(notification).contentText)
        notification.contentIntent.send()
        assertEquals(DashboardActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun aNewTokenIsRegisteredAtTheBackendByTheSyncWorker() {
        app.logIn(EMPLOYEE_USERNAME)
        PlayServices.install()
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())

        deliver(Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", PlayServices.TOKEN))

        screens.waitFor { PlayServices.answerTokenRequests(); backend.deviceTokens(EMPLOYEE_USERNAME).isNotEmpty() }
        assertEquals(PlayServices.TOKEN, backend.deviceTokens(EMPLOYEE_USERNAME).single().token)
        screens.waitFor { SessionPreferences.getFcmToken() == PlayServices.TOKEN }
    }

    /**
     * Hands [intent] to the app's messaging service as FCM does for a high-priority message (what
     * its broadcast receiver does with what Play services sends): queued, then the service started.
     */
    private fun deliver(intent: Intent) {
        val queued = FcmBroadcastProcessor(app).process(intent.addFlags(Intent.FLAG_RECEIVER_FOREGROUND))
        screens.waitFor { queued.isComplete }
        val start = shadowOf(app).nextStartedService
        assertEquals(TorriNixFcmListenerService::class.java.name, start.component?.className)
        Robolectric.buildService(TorriNixFcmListenerService::class.java, start).create().startCommand(0, 1)
    }

    /**
     * Google Play services' instance-ID side, which Robolectric lacks: installed as a package that
     * may send FCM messages, it answers the token requests the app broadcasts to it with this
     * device's token, through the messenger each request carries.
     */
    object PlayServices {
        const val TOKEN = "device-token-of-this-phone"
        private const val PACKAGE = "com.google.android.gms"

        fun install() {
            shadowOf(app().packageManager).installPackage(PackageInfo().apply {
                packageName = PACKAGE
                @Suppress("DEPRECATION")
                versionCode = 11_000_000
                requestedPermissions = arrayOf("com.google.android.c2dm.permission.SEND")
                requestedPermissionsFlags = intArrayOf(PackageInfo.REQUESTED_PERMISSION_GRANTED)
                applicationInfo = ApplicationInfo().apply { packageName = PACKAGE }
            })
        }

        fun answerTokenRequests() {
            val requests = shadowOf(app()).broadcastIntents.filter { it.action == "com.google.iid.TOKEN_REQUEST" && it.`package` == PACKAGE }
            shadowOf(app()).clearBroadcastIntents()
            requests.forEach { request ->
                val reply = Intent("com.google.android.c2dm.intent.REGISTRATION")
                    .putExtra("registration_id", request.getStringExtra("kid") + TOKEN)
                request.getParcelableExtra<Messenger>("google.messenger")!!.send(Message.obtain().apply { obj = reply })
            }
        }

        private fun app() = org.robolectric.RuntimeEnvironment.getApplication()
    }
}
