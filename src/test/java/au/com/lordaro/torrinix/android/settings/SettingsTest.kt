package au.com.lordaro.torrinix.android.settings

import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkManager
import au.com.lordaro.torrinix.android.AppTestRunner
import au.com.lordaro.torrinix.android.sessionStore
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.appAt
import au.com.lordaro.torrinix.android.logIn
import au.com.lordaro.torrinix.android.picker.view.fragment.SelectListDialogFragment
import au.com.lordaro.torrinix.android.profile.view.activity.DashboardActivity
import au.com.lordaro.torrinix.android.settings.view.activity.SettingsActivity
import au.com.lordaro.torrinix.android.settings.view.fragment.SettingsFragment
import au.com.lordaro.torrinix.android.user.model.Session
import au.com.lordaro.torrinix.android.user.repository.SessionUseCase
import au.com.lordaro.torrinix.android.user.view.activity.ChangePinActivity
import au.com.lordaro.torrinix.android.user.view.activity.EnterPinActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubs.backend.PayrollBackend
import stubs.backend.PayrollBackend.Companion.EMPLOYEE_USERNAME
import stubs.device.AndroidKeyStoreProvider
import java.time.Duration

/**
 * The settings (change PIN, biometrics, PIN time-out, app version) and changing the PIN from
 * them, driven through the screens after a log-in, against the backend replacement.
 */
@RunWith(AppTestRunner::class)
class SettingsTest {

    private val backend = PayrollBackend().start()
    private val app = appAt(backend)

    init {
        // frames run by themselves (the drawer's test steps them by hand)
        ShadowChoreographer.setPaused(false)
    }

    @After
    fun stop() {
        WorkManager.getInstance(app).cancelAllWork().result.get()
        settle()
        Thread.sleep(500)
        backend.stop()
    }

    @Test
    fun theDrawersSettingsEntryOpensTheSettingsWithTheirRows() {
        // the shown main screen's branding lays its toolbar out again on each layout: frames run
        // only as settle() steps the clock (as in MainScreenTest)
        ShadowChoreographer.setPaused(true)
        app.logIn(EMPLOYEE_USERNAME)
        val home = Robolectric.buildActivity(DashboardActivity::class.java, Intent(app, DashboardActivity::class.java)).setup().get()
        home.drawerLayout.openDrawer(GravityCompat.START)
        settle()

        home.binding.navigationView.findViewById<View>(R.id.img_settings)!!.performClick()
        settle()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, started(SettingsActivity::class.java)).setup().get()
        shown = settings

        waitUntil("the rows show") { settings.rows().isNotEmpty() }
        val rows = settings.rows()
        assertEquals("Change PIN", rows[0])
        assertTrue(rows.toString(), rows[1].startsWith("Log in with "))
        assertEquals("PIN time-out After 1 minute", rows[2])
        // from API 29 the system's dark theme is followed: no row of the app's own
        assertEquals(3, rows.size)
        assertEquals("Settings", settings.supportActionBar!!.title.toString())
    }

    @Test
    fun changePinFromTheSettingsTakesTheOldPinThenTheNewOneTwiceAndTheNewOneUnlocks() {
        app.logIn(EMPLOYEE_USERNAME)
        val controller = openSettings()
        createPin(controller.get(), "1234")

        row(controller.get(), "Change PIN").performClick()
        settle()
        val change = Robolectric.buildActivity(ChangePinActivity::class.java, started(ChangePinActivity::class.java)).setup().get()
        change.press("1234")
        waitUntil("the new PIN is asked for") { change.findViewById<TextView>(R.id.txt_title)!!.text.toString() == "Please create a new 4 digit PIN" }
        change.press("5678")
        change.press("5678")
        waitUntil("the change screen closes") { change.isFinishing }

        lastActive(minutesAgo = 10)
        controller.pause().resume()
        val pin = Robolectric.buildActivity(EnterPinActivity::class.java, started(EnterPinActivity::class.java)).setup().get()
        pin.press("5678")
        waitUntil("the PIN screen closes") { pin.isFinishing }
    }

    @Test
    fun theBiometricsSwitchTurnsBiometricLogInOnAndOffAsThePinScreenReadsIt() {
        // the device's key store, where turning biometrics on puts its key
        AndroidKeyStoreProvider.install()
        app.logIn(EMPLOYEE_USERNAME)
        val settings = openSettings().get()
        val users = app.appComponent.authRepository()
        assertFalse(users.isBiometricsEnabled())

        toggle(settings, "Log in with ").performClick()
        waitUntil("biometric log in is on") { users.isBiometricsEnabled() }
        assertTrue(toggle(settings, "Log in with ").isChecked)

        toggle(settings, "Log in with ").performClick()
        waitUntil("biometric log in is off") { !users.isBiometricsEnabled() }
        assertFalse(users.watchUseBiometrics().blockingFirst())
    }

    @Test
    fun theChosenPinTimeOutIsStoredShownAndDecidesWhenThePinIsAskedFor() {
        app.logIn(EMPLOYEE_USERNAME)
        val controller = openSettings()
        val settings = controller.get()

        row(settings, "PIN time-out").performClick()
        var dialog: SelectListDialogFragment? = null
        waitUntil("the choices show") {
            dialog = settings.fragment().childFragmentManager.findFragmentByTag("SelectPinTimeout") as SelectListDialogFragment?
            dialog?.dialog?.isShowing == true
        }
        val choices = dialog!!.dialog!!.findViewById<RecyclerView>(R.id.recycler_view)!!
        layOut(choices)
        assertEquals(listOf("After 1 minute", "After 5 minutes", "After 15 minutes", "After 1 hour", "Never"), texts(choices))
        choices.getChildAt(1).performClick()
        settle()

        waitUntil("the row shows the choice") { settings.rows().contains("PIN time-out After 5 minutes") }
        assertEquals(SessionUseCase.fiveMinutes, app.appComponent.sessionUseCase().getTimeOut().blockingGet())

        // idle for 2 minutes: within the 5 the session is still open (the 1 minute default would
        // have asked for the PIN)
        lastActive(minutesAgo = 2)
        val twoMinutesAgo = storedSession().timeStampExtended
        controller.pause().resume()
        waitUntil("the screen's session check extends the session") { storedSession().timeStampExtended > twoMinutesAgo }
        assertFalse(storedSession().isExpired)

        // idle for 6 minutes: the session has expired and the PIN is asked for
        lastActive(minutesAgo = 6)
        while (nextStarted() != null) Unit
        controller.pause().resume()
        waitUntil("the session expires") { storedSession().isExpired }
        assertEquals(EnterPinActivity::class.java.name, started(EnterPinActivity::class.java).component!!.className)
    }

    @Test
    fun theVersionUnderTheRowsIsTheInstalledVersion() {
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "5.2.1"
        app.logIn(EMPLOYEE_USERNAME)
        val settings = openSettings().get()

        waitUntil("the version shows") { settings.findViewById<TextView>(R.id.txt_app_version)!!.text.isNotEmpty() }
        assertEquals("Version 5.2.1", settings.findViewById<TextView>(R.id.txt_app_version)!!.text.toString())
    }

    // ----------------------------------------------------------------------------------------

    /** The settings as the drawer opens them (Navigator.openSettings), from the main screen. */
    private fun openSettings(): ActivityController<SettingsActivity> {
        val home = Robolectric.buildActivity(DashboardActivity::class.java, Intent(app, DashboardActivity::class.java)).create().get()
        app.appComponent.navigator().openSettings(home)
        // not made visible: the rows are laid out by hand (settle), and a theme change recreates it
        val controller = Robolectric.buildActivity(SettingsActivity::class.java, started(SettingsActivity::class.java))
            .create().start().postCreate(null).resume()
        shown = controller.get()
        waitUntil("the rows show") { controller.get().rows().isNotEmpty() }
        return controller
    }

    /** The PIN screen the settings open over a session that has no PIN yet: [digits] twice, biometrics "not now". */
    private fun createPin(screen: SettingsActivity, digits: String) {
        val pin = Robolectric.buildActivity(EnterPinActivity::class.java, started(EnterPinActivity::class.java)).setup().get()
        settle()
        pin.press(digits)
        pin.press(digits)
        var offer: AlertDialog? = null
        waitUntil("the biometric offer shows") { offer = ShadowDialog.getLatestDialog() as AlertDialog?; offer != null }
        offer!!.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        waitUntil("the PIN screen closes") { pin.isFinishing }
        shown = screen
        settle()
    }

    /**
     * Types [digits] on the PIN screen's keypad with the number keys of a keyboard, which reach the
     * keypad once it has the focus (the frames here are stepped by hand, so taps at laid-out
     * places would depend on them).
     */
    private fun EnterPinActivity.press(digits: String) {
        binding.keypad.requestFocus()
        for (digit in digits) {
            val code = KeyEvent.KEYCODE_0 + (digit - '0')
            binding.keypad.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
            binding.keypad.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, code))
            settle()
        }
    }

    /** The session was last active [minutesAgo] minutes ago (as the app's session store keeps it). */
    private fun lastActive(minutesAgo: Int) {
        val session = Session.Active().apply { timeStampExtended = timeStampCreated - minutesAgo * 60_000L }
        app.sessionStore().persist(session, "SessionUseCaseImpl").blockingGet()
    }


    private fun storedSession(): Session =
        app.sessionStore().observe(Session::class.java, "SessionUseCaseImpl").blockingFirst()

    private fun SettingsActivity.fragment() =
        supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()

    private fun SettingsActivity.list() = findViewById<RecyclerView>(R.id.recycler_view)!!

    /** The rows' texts, each row's shown texts joined by a space. */
    private fun SettingsActivity.rows(): List<String> {
        layOut(list())
        return (0 until list().childCount).map { texts(list().getChildAt(it)).joinToString(" ") }
    }

    private fun row(settings: SettingsActivity, startingWith: String): View {
        layOut(settings.list())
        val list = settings.list()
        return (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { texts(it).joinToString(" ").startsWith(startingWith) }
            ?: throw AssertionError("no row $startingWith in ${settings.rows()}")
    }

    private fun toggle(settings: SettingsActivity, startingWith: String): Switch =
        row(settings, startingWith).findViewById(R.id.switch_view)!!

    private fun layOut(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 2000)
    }

    private fun texts(view: View): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v !is Switch && v.text.isNotEmpty()) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(view)
        return out
    }

    /** The next activity started of [type]; others started meanwhile (PIN screens) are passed over. */
    private fun started(type: Class<out Activity>): Intent {
        var found: Intent? = null
        waitUntil("${type.simpleName} is started") {
            generateSequence { nextStarted() }.forEach { if (found == null && it.component?.className == type.name) found = it }
            found != null
        }
        return found!!
    }

    private fun nextStarted(): Intent? = shadowOf(app as Application).nextStartedActivity

    private var shown: SettingsActivity? = null

    private fun settle() {
        repeat(5) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
            // one frame: the paused frames run as the clock steps
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17))
            shown?.let { if (!it.isDestroyed) layOut(it.list()) }
        }
    }

    private fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            settle()
            if (condition()) return
            if (System.currentTimeMillis() > end) fail("timed out waiting until $what")
        }
    }
}
