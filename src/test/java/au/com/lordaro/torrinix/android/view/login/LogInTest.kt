/*
 * These tests cover logging in from LogInActivity against the payroll backend stub. Each test
 * launches the screen, types into the form, and fires the toolbar's first menu item. It then polls
 * the main looper until a started intent, a dialog message or a toast appears. Outcomes are
 * checked in SessionPreferences, in the intents Robolectric recorded, and in the stub's request
 * counts and forgotten-password list. OnAndroidVm wraps the whole class as a class rule, and
 * Config has Robolectric instrument the retrofit2 package.
 */
package au.com.lordaro.torrinix.android.view.login

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.Menu
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import au.com.lordaro.torrinix.android.AppTestRunner
import au.com.lordaro.torrinix.android.OnAndroidVm
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.TorriNixApplication
import au.com.lordaro.torrinix.android.appAt
import au.com.lordaro.torrinix.android.profile.view.activity.DashboardActivity
import au.com.lordaro.torrinix.android.view.common.FullscreenImageActivity
import au.com.lordaro.torrinix.android.util.SessionPreferences
import org.junit.After
import org.junit.ClassRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import stubs.backend.PayrollBackend
import stubs.backend.PayrollBackend.Companion.EMPLOYEE_ID
import stubs.backend.PayrollBackend.Companion.EMPLOYEE_USERNAME

/** Logging in, from LogInActivity as the manifest launches it, against the backend replacement. */
@RunWith(AppTestRunner::class)
@Config(instrumentedPackages = ["retrofit2"])
class LogInTest {

    /**
     * A new stub for each test instance, stopped after the test.
     */
    private val backend = PayrollBackend().start()
    private val app = appAt(backend)

    @After
    fun stop() = backend.stop()

    companion object {
        @ClassRule
        @JvmField
        val onAndroidVm = OnAndroidVm()
    }

    @Test
    fun employeeLogsInThroughTheFormAndTheMainScreenOpens() {
        val activity = launch()

        logIn(activity, EMPLOYEE_USERNAME, PayrollBackend.PASSWORD)

        // The log-in answer arrives asynchronously, so this polls until the first start is
        // recorded.
        val next = waitFor { shadowOf(activity).nextStartedActivity }
        assertEquals(DashboardActivity::class.java.name, next.component!!.className)
        assertEquals(EMPLOYEE_USERNAME, SessionPreferences.getUserName())
        assertEquals(EMPLOYEE_ID, SessionPreferences.getSelectedUser().employeeId)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun wrongPasswordShowsTheCredentialsErrorAndStaysOnTheForm() {
        val activity = launch()

        logIn(activity, EMPLOYEE_USERNAME, "not the password")

        // The credentials error shows in a dialog; with no start and no stored token, the user
        // stays on the form.
        assertEquals(app.getString(R.string.error_logging_in_invalid), waitFor { shownMessage() })
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(activity.isFinishing)
        assertNull(SessionPreferences.getAuthToken())
    }

    @Test
    fun emailTheFormRejectsShowsInvalidEmailWithoutACall() {
        val activity = launch()

        // The text has no @, so the form rejects it locally. One idle is enough because no call is
        // made, and the stub counts zero token POSTs.
        logIn(activity, "employee.example.com", PayrollBackend.PASSWORD)
        ShadowLooper.idleMainLooper()

        assertEquals(app.getString(R.string.error_invalid_email), shownMessage())
        assertEquals(0, backend.requestCount("POST oauth/token"))
    }

    @Test
    fun forgottenPasswordIsSentForTheTypedUsername() {
        val activity = launch()
        activity.findViewById<EditText>(R.id.log_in_email)!!.setText(EMPLOYEE_USERNAME)

        activity.findViewById<TextView>(R.id.log_in_forgot_password)!!.performClick()
        ShadowLooper.idleMainLooper()
        // the forgot-password screen starts with the username typed on the form
        assertEquals(EMPLOYEE_USERNAME, activity.findViewById<EditText>(R.id.forgot_email)!!.text.toString())
        // The forgot-password fields are found in the same activity, and the same toolbar item id,
        // Menu.FIRST, sends the request there.
        activity.findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(Menu.FIRST, 0)

        assertEquals(app.getString(R.string.forgot_password_success), waitFor { ShadowToast.getTextOfLatestToast() })
        // Exactly one request, carrying the username taken over from the form.
        assertEquals(listOf(EMPLOYEE_USERNAME), backend.forgottenPasswordRequests)
    }

    @Test
    fun loggedOutEventBringsAnOpenScreenBackToLogIn() {
        val login = launch()
        logIn(login, EMPLOYEE_USERNAME, PayrollBackend.PASSWORD)
        waitFor { shadowOf(login).nextStartedActivity }
        // A screen unrelated to the log-in is resumed after the log-in has gone through.
        val screen = Robolectric.buildActivity(FullscreenImageActivity::class.java,
            Intent(app, FullscreenImageActivity::class.java).putExtra("top", 0))
            .create().start().resume().get()

        TorriNixApplication.broadcastLoggedOutEvent()

        // Reads every recorded start and keeps the last; last throws if none was recorded.
        val next = generateSequence { shadowOf(screen).nextStartedActivity }.last()
        assertEquals(LogInActivity::class.java.name, next.component!!.className)
        // CLEAR_TOP must be among the intent's flags, tested by masking.
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        assertTrue(screen.isFinishing)
        assertEquals(app.getString(R.string.auto_logged_out), ShadowToast.getTextOfLatestToast())
    }

    private fun launch(): LogInActivity {
        val activity = Robolectric.buildActivity(LogInActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        return activity
    }

    /** Types into the form's fields and presses the toolbar's log-in item. */
    private fun logIn(activity: Activity, username: String, password: String) {
        activity.findViewById<EditText>(R.id.log_in_email)!!.setText(username)
        activity.findViewById<EditText>(R.id.log_in_password)!!.setText(password)
        ShadowLooper.idleMainLooper()
        // performIdentifierAction returns true only when an item with that id exists and was
        // handled, so this also fails if the toolbar lacks the log-in item.
        assertTrue(activity.findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(Menu.FIRST, 0))
    }

    private fun shownMessage(): String? {
        // Returns null while no dialog exists or it is hidden, so waitFor keeps polling.
        val dialog: Dialog = ShadowDialog.getLatestDialog() ?: return null
        if (!dialog.isShowing) return null
        return dialog.findViewById<TextView>(android.R.id.message)?.text?.toString()
    }

    private fun <T> waitFor(seconds: Int = 10, value: () -> T?): T {
        // The seconds are turned into a deadline in milliseconds; the default of 10 gives 10000
        // ms.
        val end = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < end) {
            // The looper idles before each read, so posted results land before the value is
            // checked; the first non-null value is returned.
            ShadowLooper.idleMainLooper()
            value()?.let { return it }
            Thread.sleep(20)
        }
        // Reached only when every read within the deadline was null.
        throw AssertionError("nothing within $seconds s")
    }
}
