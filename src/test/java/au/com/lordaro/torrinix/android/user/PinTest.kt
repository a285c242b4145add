package au.com.lordaro.torrinix.android.user

import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import android.view.View
import android.widget.TextView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import au.com.lordaro.torrinix.android.AppTestRunner
import au.com.lordaro.torrinix.android.sessionStore
import au.com.lordaro.torrinix.android.type
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.TorriNixApplication
import au.com.lordaro.torrinix.android.appAt
import au.com.lordaro.torrinix.android.dashboard.task.DashboardSyncRxWorker
import au.com.lordaro.torrinix.android.logIn
import au.com.lordaro.torrinix.android.user.model.Session
import au.com.lordaro.torrinix.android.user.view.activity.ChangePinActivity
import au.com.lordaro.torrinix.android.user.view.activity.EnterPinActivity
import au.com.lordaro.torrinix.android.util.SessionPreferences
import au.com.lordaro.torrinix.android.view.login.LogInActivity
import au.com.lordaro.torrinix.android.view.main.profile.ProfileDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubs.backend.PayrollBackend
import stubs.backend.PayrollBackend.Companion.EMPLOYEE_USERNAME
import stubs.device.AndroidKeyStoreProvider

/**
 * The PIN screens, opened by a screen of the app after the log-in and driven by taps on
 * the keypad, against the backend replacement.
 */
@RunWith(AppTestRunner::class)
class PinTest {

    private val backend = PayrollBackend().start()
    private val app = appAt(backend)

    @After
    fun stop() {
        // the dashboard sync queued by an unlock, and what the screens still have in flight, end
        // before the backend does (a late 401 would log the next test out)
        WorkManager.getInstance(app).cancelAllWork().result.get()
        settle()
        Thread.sleep(500)
        backend.stop()
    }

    @Test
    fun firstLogInAsksForANewPinAndTwoEqualEntriesCreateTheSession() {
        val screen = startAfterLogIn()
        val pin = openedPinScreen()

        pin.type("2580")
        pin.type("2580")
        answerBiometrics(false)
        waitUntil("the PIN screen closes") { pin.isFinishing }

        assertTrue(app.appComponent.authRepository().hasPin())
        // back on the screen, the new session holds: no PIN screen again (the screen's watch on
        // the expired session may have asked for the PIN screen more than once before)
        while (nextStarted() != null) Unit
        screen.pause().resume()
        settle()
        assertNull(nextStarted())
    }

    @Test
    fun twoDifferentPinsAreRefused() {
        startAfterLogIn()
        val pin = openedPinScreen()

        pin.type("1234")
        pin.type("1243")
        waitUntil("the mismatch shows") { pin.error().isNotEmpty() }

        assertEquals("PINs don't match, try again", pin.error())
        assertFalse(pin.isFinishing)
        assertFalse(app.appComponent.authRepository().hasPin())
    }

    @Test
    fun afterTheTimeoutTheRightPinUnlocksAndQueuesTheDashboardSync() {
        val screen = startWithPin("1234")
        expireSession()

        screen.pause().resume()
        val pin = openedPinScreen()
        pin.type("1234")
        waitUntil("the PIN screen closes") { pin.isFinishing }

        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork(DashboardSyncRxWorker.tag).get()
        assertEquals(1, work.size)
        assertTrue(work.single().state != WorkInfo.State.CANCELLED)
    }

    @Test
    fun afterTheTimeoutAWrongPinIsRefused() {
        val screen = startWithPin("1234")
        expireSession()

        screen.pause().resume()
        val pin = openedPinScreen()
        pin.type("4321")
        waitUntil("the refusal shows") { pin.error().isNotEmpty() }

        assertEquals("Incorrect PIN, try again", pin.error())
        assertFalse(pin.isFinishing)
    }

    @Test
    fun withBiometricsOnThePromptsSuccessUnlocksWithoutThePin() {
        // the device's key store, where turning biometrics on puts its key
        AndroidKeyStoreProvider.install()
        val screen = startWithPin("1234", biometrics = true)
        expireSession()

        screen.pause().resume()
        val pin = openedPinScreen()
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        waitUntil("the PIN screen closes") { pin.isFinishing }

        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork(DashboardSyncRxWorker.tag).get()
        assertEquals(1, work.size)
    }

    @Test
    fun forgotPinClearsAllUsersAndReturnsToLogIn() {
        val screen = startWithPin("1234")
        expireSession()
        screen.pause().resume()
        val pin = openedPinScreen()

        pin.findViewById<View>(R.id.txt_forgotten_pin)!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil("the PIN screen closes") { pin.isFinishing }

        assertEquals(LogInActivity::class.java.name, nextStarted()!!.component!!.className)
        assertNull(SessionPreferences.getAuthToken())
        assertFalse(app.appComponent.authRepository().hasPin())
    }

    @Test
    fun changePinTakesTheOldPinThenTheNewOneTwiceAndTheUnlockTakesTheNewOne() {
        val screen = startWithPin("1234")
        val change = Robolectric.buildActivity(ChangePinActivity::class.java, ChangePinActivity.newIntent(app)).setup().get()

        change.type("1234")
        waitUntil("the new PIN is asked for") { change.title() == "Please create a new 4 digit PIN" }
        change.type("5678")
        change.type("5678")
        waitUntil("the change screen closes") { change.isFinishing }

        expireSession()
        screen.pause().resume()
        val pin = openedPinScreen()
        pin.type("5678")
        waitUntil("the PIN screen closes") { pin.isFinishing }
    }

    // ----------------------------------------------------------------------------------------

    /**
     * Logs in and opens a screen of the app (the pay slips list); like every BaseActivity it checks
     * the session when it resumes.
     */
    private fun startAfterLogIn(): ActivityController<ProfileDetailActivity> {
        // the work the app queues at its start runs before the log-in
        settle()
        Thread.sleep(500)
        settle()
        app.logIn(EMPLOYEE_USERNAME)
        return Robolectric.buildActivity(ProfileDetailActivity::class.java, ProfileDetailActivity.newIntent(app, 1))
            // not made visible: its list's loading spinner would keep Robolectric's frames going
            .create().start().resume()
    }

    /**
     * The first log-in's flow up to a PIN created on the keypad, biometrics turned on or not when the
     * app offers them; the session is then active.
     */
    private fun startWithPin(digits: String, biometrics: Boolean = false): ActivityController<ProfileDetailActivity> {
        val screen = startAfterLogIn()
        val pin = openedPinScreen()
        pin.type(digits)
        pin.type(digits)
        answerBiometrics(biometrics)
        waitUntil("the PIN screen closes") { pin.isFinishing }
        settle()
        return screen
    }

    /** Robolectric's device has a biometric sensor: the app offers it after a new PIN; "yes" or "not now". */
    private fun answerBiometrics(yes: Boolean) {
        var dialog: AlertDialog? = null
        waitUntil("the biometric offer shows") { dialog = ShadowDialog.getLatestDialog() as AlertDialog?; dialog != null }
        dialog!!.getButton(if (yes) DialogInterface.BUTTON_POSITIVE else DialogInterface.BUTTON_NEGATIVE).performClick()
        settle()
    }

    /** The time-out has passed: the session was last extended ten minutes ago. */
    private fun expireSession() {
        val session = Session.Active().apply { timeStampExtended = System.currentTimeMillis() - 10 * 60_000 }
        app.sessionStore().persist(session, "SessionUseCaseImpl").blockingGet()
    }

    private fun openedPinScreen(): EnterPinActivity {
        var intent: Intent? = null
        waitUntil("the PIN screen is opened") { intent = nextStarted(); intent != null }
        assertEquals(EnterPinActivity::class.java.name, intent!!.component!!.className)
        val pin = Robolectric.buildActivity(EnterPinActivity::class.java, intent).setup().get()
        settle()
        return pin
    }

    private fun EnterPinActivity.type(digits: String) = type(digits, ::settle)

    private fun EnterPinActivity.error() = findViewById<TextView>(R.id.txt_error)!!.text.toString()

    private fun EnterPinActivity.title() = findViewById<TextView>(R.id.txt_title)!!.text.toString()

    private fun nextStarted(): Intent? = shadowOf(app as Application).nextStartedActivity

    private fun settle() {
        repeat(5) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    private fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting until $what")
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }
}
