/*
 * Exercises the clock-on flows reached from the dashboard's clock tiles against a running
 * PayrollBackend: clocking in with a location, a note and a photo, choosing a rostered shift, a
 * refused clock-in, breaks, clocking out, and discarding a long shift. Each test seeds features,
 * shifts or open clock-ons in the backend, logs in, opens the dashboard, and reaches a clock
 * screen through fromTile. Screens are built by hand with Robolectric from the intents the app
 * starts, and results come back through receiveResult. For this reason the home and clock
 * controllers are paused and resumed in the order Android would use. The checks read the clock-ons
 * and timesheets the backend has stored.
 */
package au.com.lordaro.torrinix.android.clock

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import au.com.lordaro.torrinix.android.AppTestRunner
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.Screens
import au.com.lordaro.torrinix.android.allViews
import au.com.lordaro.torrinix.android.appAt
import au.com.lordaro.torrinix.android.camera.view.activity.CameraActivity
import au.com.lordaro.torrinix.android.clock.view.activity.ClockActionTransparentActivity
import au.com.lordaro.torrinix.android.clock.view.activity.ClockBreakShiftActivity
import au.com.lordaro.torrinix.android.clock.view.activity.ClockInShiftActivity
import au.com.lordaro.torrinix.android.clock.view.activity.ClockOutShiftActivity
import au.com.lordaro.torrinix.android.logIn
import au.com.lordaro.torrinix.android.picker.view.activity.SelectItemActivity
import au.com.lordaro.torrinix.android.profile.view.activity.DashboardActivity
import au.com.lordaro.torrinix.android.restartGraph
import au.com.lordaro.torrinix.android.textViews
import au.com.lordaro.torrinix.android.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import stubs.backend.PayrollBackend
import stubs.backend.PayrollBackend.Companion.AU_BUSINESS_ID
import stubs.backend.PayrollBackend.Companion.EMPLOYEE_ID
import stubs.backend.PayrollBackend.Companion.EMPLOYEE_USERNAME
import java.time.Duration
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.TimeZone

/**
 * Clocking in and out, breaks and discard from the home screen's clock tile, against
 * the backend replacement.
 */
@RunWith(AppTestRunner::class)
class ClockTest {

    private val backend = PayrollBackend().start()
    private val app = appAt(backend)
    private val screens = Screens(backend)
    /**
     * Assigning this property sets screens.shown. Each helper that opens a screen assigns it, so
     * Screens works on the newest activity.
     */
    private var shown: Activity? by screens::shown
    private fun waitFor(condition: () -> Boolean) = screens.waitFor(condition = condition)

    init {
        ShadowChoreographer.setPaused(true)
        // Every test runs with the clock-on feature flag set for the business and with one
        // location whose id is 1. The first test picks that location and expects id 1 to be
        // stored.
        backend.setFeature(AU_BUSINESS_ID, "enableTorriNixClockOn", true)
        backend.addLocation(PayrollBackend.Location(1, AU_BUSINESS_ID, "Front counter"))
        // Both permissions are granted up front so the app can read the last known GPS fix and
        // open the camera. The clock-in test expects these coordinates, as strings, in the stored
        // clock-on.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = -33.8688; longitude = 151.2093 })
    }

    /**
     * Captured when the test is built so stop can restore the default time zone that one test
     * changes.
     */
    private val zone = TimeZone.getDefault()

    @After
    fun stop() {
        TimeZone.setDefault(zone)
        backend.stop()
    }

    @Test
    fun clockingInSendsThePlaceTheNoteAndThePhotoFromTheCamera() {
        backend.setFeature(AU_BUSINESS_ID, "clockOnRequirePhoto", true)
        app.logIn(EMPLOYEE_USERNAME)
        val home = openHome()
        val clockIn = fromTile<ClockInShiftActivity>(home, R.id.layout_clock_in)

        tapRow(clockIn, "Location")
        val pick = screens.waitForStarted(clockIn) { it.component?.className == SelectItemActivity::class.java.name }
        val picker = Robolectric.buildActivity(SelectItemActivity::class.java, pick).setup().get().also { shown = it }
        tapRow(picker, "Front counter")
        waitFor { shadowOf(picker).resultCode == Activity.RESULT_OK }
        shadowOf(clockIn).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        shown = clockIn
        waitFor { clockIn.texts().contains("Front counter") }
        clockIn.findViewById<EditText>(R.id.edt).setText("Opened the shop")
        val camera = open<CameraActivity>(clockIn) { tapRow(clockIn, "Clock In Now") }
        // The camera now covers the clock-in screen, so its controller is paused. The looper is
        // advanced one second before the shutter is tapped.
        clockScreen.pause()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        camera.findViewById<View>(R.id.take_picture).performClick()
        waitFor { camera.findViewById<View>(R.id.preview).isShown }
        camera.findViewById<View>(R.id.txt_done).performClick()
        assertTrue(camera.isFinishing)
        shadowOf(clockIn).receiveResult(camera.intent, Activity.RESULT_OK, shadowOf(camera).resultIntent)
        clockScreen.resume() // the result comes before the screen resumes, as on a device
        shown = clockIn
        // The clock-in screen starts the clock action once it has the photo. runAction waits for
        // that action to finish with OK and passes the result back.
        runAction(clockIn)

        val clockOn = backend.clockOnOf(EMPLOYEE_ID)!!
        assertEquals("Opened the shop", clockOn.note)
        assertEquals(1L, clockOn.locationId)
        // Latitude and longitude are stored as strings that match the decimals set as the last
        // known location in init.
        assertEquals("-33.8688", clockOn.latitude)
        assertEquals("151.2093", clockOn.longitude)
        // Only checks that the photo arrived with more than 100 bytes, not what it shows.
        assertTrue(clockOn.image!!.size > 100)
        assertTrue(clockIn.isFinishing)
        backHome()
        waitFor { home.findViewById<View>(R.id.layout_clock_out).isShown }
    }

    @Test
    fun theRosteredShiftMatchingNowIsOfferedAndClockedInAtItsStartInUtc() {
        // With GMT+10 the device's local time is ten hours ahead of UTC, which the final assertion
        // subtracts.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+10:00"))  // a device ahead of UTC: the backend takes UTC
        backend.setFeature(AU_BUSINESS_ID, "clockOnAllowEmployeeShiftSelection", true)
        backend.setFeature(AU_BUSINESS_ID, "clockOnWindowMinutes", 30)
        // The shift starts 10 minutes ahead in device time, with seconds and nanos cleared, inside
        // the 30-minute window set above. For example, at 09:00 local the shift starts at 09:10,
        // and the expected clock-on start is 23:10 UTC on the previous day.
        val start = LocalDateTime.now().plusMinutes(10).withSecond(0).withNano(0)
        backend.addShift(PayrollBackend.Shift(901, EMPLOYEE_ID, start.format(ISO), start.plusHours(4).format(ISO), "Front counter"))
        app.logIn(EMPLOYEE_USERNAME)
        val clockIn = fromTile<ClockInShiftActivity>(openHome(), R.id.layout_clock_in)

        waitFor { clockIn.texts().any { it.startsWith("Your shift starts at ") } }
        // The exact row label is read from the screen rather than built here, because the time
        // format is the app's own.
        tapRow(clockIn, clockIn.texts().first { it.startsWith("Clock In at ") })
        runAction(clockIn)
        // The stored start must be the shift's local start converted to UTC, which is ten hours
        // earlier under GMT+10.
        assertEquals(start.minusHours(10).format(ISO), backend.clockOnOf(EMPLOYEE_ID)!!.start)
    }

    @Test
    fun clockingInWithoutTheLocationTheBusinessRequiresIsRefusedWithTheMessage() {
        backend.setFeature(AU_BUSINESS_ID, "timesheetsRequireLocation", true)
        app.logIn(EMPLOYEE_USERNAME)
        val home = openHome()
        val clockIn = fromTile<ClockInShiftActivity>(home, R.id.layout_clock_in)
        // The location requirement is on and no location was picked. The action screen must show
        // the error and a retry while the backend stores no clock-on and clock-in stays open.
        val action = open<ClockActionTransparentActivity>(clockIn) { tapRow(clockIn, "Clock In Now") }

        waitFor { action.texts().contains("A location is required to clock on.") }
        assertTrue(action.texts().contains("Try again"))
        assertNull(backend.clockOnOf(EMPLOYEE_ID))
        assertTrue(!clockIn.isFinishing)
    }

    @Test
    fun aBreakStartsFromTheTileAndThenEnds() {
        // A clock-on opened two hours ago makes the dashboard offer the break tile.
        backend.addClockOn(clockOn(hoursAgo = 2))
        app.logIn(EMPLOYEE_USERNAME)
        val home = openHome()
        val breakScreen = fromTile<ClockBreakShiftActivity>(home, R.id.layout_start_break)
        tapAndRunAction(breakScreen, "Start Break")
        assertNotNull(backend.clockOnOf(EMPLOYEE_ID)!!.breakStart)

        // Resumes the dashboard after the first action. The same break screen class is then
        // expected to open from the end-break tile.
        backHome()
        val onBreak = fromTile<ClockBreakShiftActivity>(home, R.id.layout_end_break)
        waitFor { onBreak.texts().contains("On break") }
        tapAndRunAction(onBreak, "End Break")
        val clockOn = backend.clockOnOf(EMPLOYEE_ID)!!
        assertNull(clockOn.breakStart)
        // Ending the break clears breakStart and records exactly one break.
        assertEquals(1, clockOn.breaks.size)
    }

    @Test
    fun clockingOffMakesTheTimesheetThatTheTimesheetsTabShows() {
        backend.setFeature(AU_BUSINESS_ID, "essTimesheetSetting", "ReadWrite")
        backend.addClockOn(clockOn(hoursAgo = 2))
        app.logIn(EMPLOYEE_USERNAME)
        val home = openHome()
        val clockOut = fromTile<ClockOutShiftActivity>(home, R.id.layout_clock_out)
        // A two-hour shift must not be offered for discard. If it is, the message shows the
        // screen's texts.
        assertTrue(clockOut.texts().toString(), "Discard Shift" !in clockOut.texts())
        tapAndRunAction(clockOut, "Clock Out Now")

        assertNull(backend.clockOnOf(EMPLOYEE_ID))
        // The comments of the single timesheet come from the Till count note that clockOn puts on
        // the open shift.
        assertEquals("Till count", backend.timesheetsOf(EMPLOYEE_ID).single().comments)
        backHome()
        waitFor { home.findViewById<View>(R.id.layout_clock_in).isShown }
        home.bottomNavigationView.findViewById<View>(R.id.action_timesheet)!!.performClick()
        waitFor { home.texts().contains("Front counter") }
        // The two-hour clock-on becomes a timesheet that the timesheets tab shows as 2h.
        assertTrue(home.texts().toString(), home.texts().contains("2h"))
    }

    @Test
    fun aShiftOpenTooLongIsDiscardedWithoutATimesheet() {
        // A clock-on open for thirteen hours. After the first shown btn on the clock-out screen is
        // tapped, the clock-on must be gone and no timesheet must exist.
        backend.addClockOn(clockOn(hoursAgo = 13))
        app.logIn(EMPLOYEE_USERNAME)
        val home = openHome()
        val clockOut = fromTile<ClockOutShiftActivity>(home, R.id.layout_clock_out)
        val action = open<ClockActionTransparentActivity>(clockOut) {
            clockOut.window.decorView.allViews().first { it.id == R.id.btn && it.isShown }.performClick()
        }
        waitFor { action.isFinishing }

        assertNull(backend.clockOnOf(EMPLOYEE_ID))
        assertTrue(backend.timesheetsOf(EMPLOYEE_ID).isEmpty())
    }

    // ---- helpers ----

    private val ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")

    /**
     * Builds an open clock-on that began hoursAgo hours before now in UTC. ISO carries no zone, so
     * the UTC wall time is what gets written. For example, with hoursAgo 2 at 12:00 UTC it writes
     * 10:00:00.
     */
    private fun clockOn(hoursAgo: Long) = PayrollBackend.ClockOn(EMPLOYEE_ID,
        LocalDateTime.now(ZoneOffset.UTC).minusHours(hoursAgo).format(ISO),
        1, 0, 0, emptyList(), "Till count", null, null, null)

    /**
     * These controllers are kept so backHome and the camera flow can pause and resume screens as
     * Android would. fromTile sets clockScreen.
     */
    private lateinit var homeScreen: ActivityController<DashboardActivity>
    private lateinit var clockScreen: ActivityController<out Activity>

    private fun openHome(): DashboardActivity {
        app.restartGraph() // as LogInFragment has it done once the user is saved
        homeScreen = Robolectric.buildActivity(DashboardActivity::class.java, Intent(app, DashboardActivity::class.java)).setup()
        // Waits until the dashboard has inflated its clock-in tile, so fromTile can find tiles by
        // id.
        return homeScreen.get().also { home -> shown = home; waitFor { home.findViewById<View>(R.id.layout_clock_in) != null } }
    }

    /** Comes back to the home screen, which the clock screens paused, as Android resumes it. */
    private fun backHome() {
        homeScreen.resume()
        shown = homeScreen.get()
    }

    /** Does [action] on [from], then opens the screen of type [T] it starts. */
    private inline fun <reified T : Activity> open(from: Activity, action: () -> Unit): T {
        action()
        val intent = screens.waitForStarted(from) { it.component?.className == T::class.java.name }
        // Idles once more after setup so the new screen's first work has run before the caller
        // reads it.
        return Robolectric.buildActivity(T::class.java, intent).setup().get().also { shown = it; screens.idle() }
    }

    /** Taps the home screen's clock tile [id] until the app opens the screen of type [T] (it waits for the employee's state). */
    private inline fun <reified T : Activity> fromTile(home: DashboardActivity, id: Int): T {
        // Drains every intent home has already started, so only intents started by the taps below
        // can match.
        generateSequence { shadowOf(home).nextStartedActivity }.count()
        var intent: Intent? = null
        waitFor {
            // Taps the tile only while it is shown, and taps again on each poll until an intent
            // for T appears.
            home.findViewById<View>(id)?.takeIf { it.isShown }?.performClick()
            screens.idle()
            intent = generateSequence { shadowOf(home).nextStartedActivity }.firstOrNull { it.component?.className == T::class.java.name }
            intent != null
        }
        // Home is paused before the clock screen is built, and backHome resumes it later.
        homeScreen.pause()
        clockScreen = Robolectric.buildActivity(T::class.java, intent).setup()
        return (clockScreen.get() as T).also { shown = it; screens.idle() }
    }

    private fun tapRow(activity: Activity, text: String) {
        waitFor { activity.texts().contains(text) }
        val row = activity.textViews().first { it.text.toString() == text }
        // Walks up from the label, itself included, to the first view with a click listener,
        // because a row's tap may sit on a container rather than on the text.
        generateSequence(row as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
    }

    /** Runs the clock action [screen] started to its end, and hands its result back to [screen]. */
    private fun runAction(screen: Activity) {
        val action = open<ClockActionTransparentActivity>(screen) {}
        waitFor { action.isFinishing }
        // The action must end with RESULT_OK. It is then handed to screen as OK with no data
        // intent.
        assertEquals(Activity.RESULT_OK, shadowOf(action).resultCode)
        shadowOf(screen).receiveResult(action.intent, Activity.RESULT_OK, null)
    }

    private fun tapAndRunAction(screen: Activity, text: String) {
        tapRow(screen, text)
        runAction(screen)
        // A screen that started an action is expected to finish once it receives the OK.
        assertTrue(screen.isFinishing)
    }
}
