/*
 * Each test runs the timesheets-from-leave flow against the local payroll backend stub. The setup
 * stores one approved leave for today and logs the employee in. The test opens the dashboard's
 * timesheet tab, picks the leave from the add menu's dialog, builds the leave screen from the
 * intent the dashboard started, and presses create. Screens holds the activity being driven, and
 * every step ends in idle or waitFor so that the paused frames advance. WorkManager runs its work
 * synchronously, so a waitFor on the backend sees the worker's posts.
 */
package au.com.lordaro.torrinix.android.timesheet

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import au.com.lordaro.torrinix.android.AppTestRunner
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.Screens
import au.com.lordaro.torrinix.android.allViews
import au.com.lordaro.torrinix.android.appAt
import au.com.lordaro.torrinix.android.logIn
import au.com.lordaro.torrinix.android.profile.view.activity.DashboardActivity
import au.com.lordaro.torrinix.android.restartGraph
import au.com.lordaro.torrinix.android.texts
import au.com.lordaro.torrinix.android.timesheet.view.activity.CreateTimesheetOffLeaveActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import stubs.backend.PayrollBackend
import stubs.backend.PayrollBackend.Companion.AU_BUSINESS_ID
import stubs.backend.PayrollBackend.Companion.EMPLOYEE_ID
import stubs.backend.PayrollBackend.Companion.EMPLOYEE_USERNAME
import java.time.LocalDate

/**
 * Timesheets from approved leave: the leave the timesheet list's add menu offers opens
 * CreateTimesheetOffLeaveActivity, whose timesheets reach the backend through the sync worker.
 */
@RunWith(AppTestRunner::class)
class TimesheetsFromLeaveTest {

    /**
     * JUnit builds a new instance for each test, so every test gets its own backend with only its
     * own leave and timesheets; stop ends it after the test.
     */
    private val backend = PayrollBackend().start()
    private val app = appAt(backend)
    private val screens = Screens(backend)
    /**
     * Read once per instance; the leave, the expected start and end strings and the public holiday
     * all use it, so they fall on the same day.
     */
    private val today = LocalDate.now()

    init {
        ShadowChoreographer.setPaused(true)
        backend.setFeature(AU_BUSINESS_ID, "essTimesheetSetting", "ReadWrite")
        // Leave 71 runs from 09:00 to 16:30 today and is 7.5 hours long; the first test expects
        // exactly these back as the timesheet's start, end and leaveRequestId.
        backend.addLeaveRequest(PayrollBackend.LeaveRequest(71, EMPLOYEE_ID, "${today}T09:00:00", "${today}T16:30:00", 1, "Annual Leave", 7.5f))
        app.logIn(EMPLOYEE_USERNAME)
        app.restartGraph()
        // Set up after the log-in with a SynchronousExecutor, so queued work runs on the calling
        // thread and not on a background scheduler.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun theListsApprovedLeaveBecomesTimesheetsTheBackendHolds() {
        val screen = openLeave()
        // The leave screen shows Start only when some day of the leave needs a timesheet, so this
        // waits until the screen has worked that out.
        screens.waitFor { screen.texts().contains("Start") }
        create(screen)
        screens.waitFor { backend.timesheetsOf(EMPLOYEE_ID).isNotEmpty() }
        // single fails if the worker posted no timesheet or more than one for the one-day leave.
        val timesheet = backend.timesheetsOf(EMPLOYEE_ID).single()
        assertEquals("${today}T09:00:00", timesheet.start)
        assertEquals("${today}T16:30:00", timesheet.end)
        assertEquals(71L, timesheet.leaveRequestId)
    }

    @Test
    fun aPublicHolidayInTheLeaveMakesNoTimesheet() {
        // The holiday falls on the leave's only day, so no day is left that needs a timesheet.
        backend.addPublicHoliday(PayrollBackend.PublicHoliday(AU_BUSINESS_ID, today.toString(), "Holiday"))
        val screen = openLeave()
        assertTrue("Start" !in screen.texts())
        create(screen)
        // The safe calls and orEmpty keep this false until a dialog with a window exists, so the
        // wait keeps polling instead of throwing.
        screens.waitFor { ShadowDialog.getLatestDialog()?.window?.decorView?.allViews().orEmpty()
            .any { it is TextView && it.text.toString() == "No day of this leave needs a timesheet." } }
        assertEquals(0, backend.timesheetsOf(EMPLOYEE_ID).size)
    }

    /** The timesheets tab, its add menu, the leave in it, then the screen that opens. */
    private fun openLeave(): Activity {
        val home = Robolectric.buildActivity(DashboardActivity::class.java, Intent(app, DashboardActivity::class.java)).setup().get()
        screens.shown = home
        home.bottomNavigationView.findViewById<View>(R.id.action_timesheet)!!.performClick()
        // Both conditions are needed: the GET shows the list was requested, and the period text
        // shows it was drawn, before the add menu is used.
        screens.waitFor { backend.requestCount("GET api/v2/ess/$EMPLOYEE_ID/timesheet/data") > 0 && home.texts().any { it.contains("timesheets in this period") } }
        shadowOf(home).clickMenuItem(1)
        screens.idle()
        click(ShadowDialog.getLatestDialog().window!!.decorView, "Annual Leave")
        // Robolectric only records the start, so the leave screen is built here from the captured
        // intent.
        val intent = screens.waitForStarted(home) { it.component?.className == CreateTimesheetOffLeaveActivity::class.java.name }
        return Robolectric.buildActivity(CreateTimesheetOffLeaveActivity::class.java, intent).setup().get().also { screens.shown = it; screens.idle() }
    }

    private fun create(screen: Activity) {
        screen.findViewById<View>(R.id.btn_create).performClick()
        screens.idle()
    }

    private fun click(root: View, text: String) {
        // first throws if no shown TextView has exactly this text.
        var view: View? = root.allViews().first { it is TextView && it.isShown && it.text.toString() == text }
        // The label itself is often not clickable, so this climbs the parents to the first one
        // with a click listener; if none has one, view ends null and the !! below throws.
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
        screens.idle()
    }
}
