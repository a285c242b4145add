/*
 * Checks that timesheet drafts are made inside the app and reach the backend only when saved. Each
 * test's instance sets the timesheet setting to ReadWrite on the backend, logs in, restarts the
 * app's graph and installs a WorkManager whose work runs on a synchronous executor. addOption()
 * opens the dashboard's timesheets tab and picks an entry in the add sheet. saveFirstDraft() then
 * opens the drafts banner, picks the first day and saves the edit form that opens, so addOption()
 * must have set home first. Frames are paused: screens advance only in idle(), which also lays out
 * the recycler view of each activity kept in screens.
 */
package au.com.lordaro.torrinix.android.timesheet

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import au.com.lordaro.torrinix.android.AppTestRunner
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.appAt
import au.com.lordaro.torrinix.android.logIn
import au.com.lordaro.torrinix.android.restartGraph
import au.com.lordaro.torrinix.android.profile.view.activity.DashboardActivity
import au.com.lordaro.torrinix.android.timesheet.view.activity.TimesheetActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubs.backend.PayrollBackend
import stubs.backend.PayrollBackend.Companion.AU_BUSINESS_ID
import stubs.backend.PayrollBackend.Companion.EMPLOYEE_ID
import stubs.backend.PayrollBackend.Companion.EMPLOYEE_USERNAME
import java.time.Duration
import java.time.LocalDate

/**
 * Draft timesheets made from the timesheets tab's add menu: copies of the previous period's
 * timesheets and drafts of the period's rostered shifts, reviewed from the drafts banner and sent
 * to the backend when saved.
 */
@RunWith(AppTestRunner::class)
class TimesheetDraftsTest {

    private val backend = PayrollBackend().start()
    private val app = appAt(backend)
    private val today = LocalDate.now()

    init {
        ShadowChoreographer.setPaused(true)
        backend.setFeature(AU_BUSINESS_ID, "essTimesheetSetting", "ReadWrite")
        app.logIn(EMPLOYEE_USERNAME)
        app.restartGraph()
        // SynchronousExecutor runs enqueued work at once on the thread that enqueues it rather
        // than on a pool.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun copyingThePreviousPeriodMakesADraftAWeekLaterThatReachesTheBackendOnceSaved() {
        val weekAgo = today.minusDays(7)
        backend.addTimesheet(PayrollBackend.Timesheet(51, EMPLOYEE_ID, "${weekAgo}T09:00:00", "${weekAgo}T13:00:00"))

        addOption("Copy the previous period")
        waitFor { home.texts().contains("1 draft timesheets to review") }
        // Drafts stay in the app: no timesheet has been posted before the save.
        assertEquals(0, backend.requestCount("POST api/v2/ess/$EMPLOYEE_ID/timesheet"))

        saveFirstDraft()
        waitFor { backend.timesheetsOf(EMPLOYEE_ID).size == 2 }
        // The copy is the one timesheet other than the seeded 51; it keeps 09:00–13:00 but moves
        // from a week ago to today.
        val copy = backend.timesheetsOf(EMPLOYEE_ID).single { it.id != 51L }
        assertEquals("${today}T09:00:00", copy.start)
        assertEquals("${today}T13:00:00", copy.end)
    }

    @Test
    fun draftsAreMadeFromThePeriodsRosteredShifts() {
        // A 10:00–16:00 shift today, with no timesheets seeded, so the saved draft must be the
        // backend's only timesheet.
        backend.addShift(PayrollBackend.Shift(61, EMPLOYEE_ID, "${today}T10:00:00", "${today}T16:00:00"))

        addOption("Create from rostered shifts")
        waitFor { home.texts().contains("1 draft timesheets to review") }

        saveFirstDraft()
        waitFor { backend.timesheetsOf(EMPLOYEE_ID).isNotEmpty() }
        assertEquals("${today}T10:00:00", backend.timesheetsOf(EMPLOYEE_ID).single().start)
        assertEquals("${today}T16:00:00", backend.timesheetsOf(EMPLOYEE_ID).single().end)
    }

    // ---- the screens ----

    private lateinit var home: DashboardActivity
    /**
     * Every activity built here, so that idle() can lay out their lists; the last one's texts go
     * into timeout messages.
     */
    private val screens = mutableListOf<Activity>()

    /** The timesheets tab, its add menu, then [option] in the sheet. */
    private fun addOption(option: String) {
        home = Robolectric.buildActivity(DashboardActivity::class.java, Intent(app, DashboardActivity::class.java)).setup().get()
        screens += home
        home.bottomNavigationView.findViewById<View>(R.id.action_timesheet)!!.performClick()
        // Waits for both the period's data request and its summary text before the menu is used.
        waitFor { backend.requestCount("GET api/v2/ess/$EMPLOYEE_ID/timesheet/data") > 0 && home.texts().any { it.contains("timesheets in this period") } }
        // the period's answer (its rostered shifts) reaches the presenter a moment after its request
        repeat(25) { idle(); Thread.sleep(20) }
        // The test opens the add sheet through menu item id 1 and then reads the sheet as the
        // latest dialog.
        shadowOf(home).clickMenuItem(1)
        idle()
        clickText(ShadowDialog.getLatestDialog().window!!.decorView, option)
        idle()
    }

    /** Taps the drafts banner, the first day in its dialog, and saves the draft in the form it opens. */
    private fun saveFirstDraft() {
        clickText(home.window.decorView, "1 draft timesheets to review")
        idle()
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recycler_view)
        // The dialog's list is laid out on each poll until its first row is bound.
        waitFor { layOut(list); list.childCount > 0 }
        list.getChildAt(0).performClick()
        var intent: Intent? = null
        // Polls the dashboard's started activities one at a time; intents for other screens are
        // consumed and dropped until the edit form's intent turns up.
        waitFor { shadowOf(home).nextStartedActivity?.also { intent = it }?.component?.className == TimesheetActivity.Edit::class.java.name }
        val form = Robolectric.buildActivity(TimesheetActivity.Edit::class.java, intent).setup().get()
        screens += form
        // The Date label is taken as the sign that the form has been built.
        waitFor { form.texts().contains("Date") }
        shadowOf(form).clickMenuItem(10)  // save
    }

    private fun clickText(root: View, text: String) {
        // Finds the first shown TextView whose whole text equals [text], then climbs to the
        // nearest ancestor with a click listener. It does not wait, so it throws at once when
        // nothing matches.
        var view: View? = views(root).first { it is TextView && it.isShown && it.text.toString() == text }
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
    }

    /**
     * The root first, then every descendant in tree order, hidden ones included.
     */
    private fun views(root: View): List<View> =
        listOf(root) + ((root as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    private fun Activity.texts(): List<String> =
        views(window.decorView).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    private fun layOut(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 4000)
    }

    /** Runs what is due on the main thread, then a third of a second of frames, laying out the screens' lists. */
    private fun idle() {
        ShadowLooper.idleMainLooper()
        // Twenty 17 ms frames make 340 ms of looper time; after each one, the recycler_view of
        // each kept screen is laid out at 1080 × 4000 px.
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17))
            screens.mapNotNull { it.findViewById<View>(R.id.recycler_view) }.forEach { layOut(it) }
        }
    }

    private fun waitFor(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out; backend saw ${backend.requests}; shown: ${screens.lastOrNull()?.texts()}")
            // The 20 ms wall-clock pause gives background threads time between polls.
            Thread.sleep(20)
        }
    }
}
