/*
 * Robolectric tests that drive the employee's timesheet form against a PayrollBackend started for
 * each test instance. Each test opens the dashboard's timesheets tab and reaches the add or edit
 * form. It fills the form through time pickers, row taps and faked picker results, saves from the
 * menu, then polls the backend's held timesheets and request counts. With the Choreographer
 * paused, nothing moves unless idle() steps the main looper and lays out the open lists, and
 * waitFor repeats idle() until a condition holds or a wall-clock deadline passes. The helpers
 * share home, shown and screens, so openTimesheetsTab must run before openStarted or any helper
 * that reads home.
 */
package au.com.lordaro.torrinix.android.timesheet

import android.app.Activity
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import au.com.lordaro.torrinix.android.AppTestRunner
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.appAt
import au.com.lordaro.torrinix.android.logIn
import au.com.lordaro.torrinix.android.restartGraph
import au.com.lordaro.torrinix.android.picker.model.SelectItem
import au.com.lordaro.torrinix.android.picker.view.activity.SelectItemActivity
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
 * Adding, editing and deleting the employee's timesheets and their sync: from the
 * timesheets tab of the main screen, through TimesheetActivity, to the backend by the app's own
 * TimesheetSyncRxWorker.
 */
@RunWith(AppTestRunner::class)
class TimesheetEditTest {

    /**
     * Started in the field initializer, so each test instance gets its own backend; stop() shuts
     * it down after the test.
     */
    private val backend = PayrollBackend().start()
    private val app = appAt(backend)
    /**
     * Expected start and end values are built from this as local date-times, e.g.
     * "${today}T09:00:00".
     */
    private val today = LocalDate.now()

    init {
        // As MainScreenTest: the main screen re-applies its branding on every layout, so frames run
        // only as idle() steps the clock.
        ShadowChoreographer.setPaused(true)
        // Location 7 must exist here so that pickLocation finds "Front counter" among the names
        // the picker is offered.
        backend.addLocation(PayrollBackend.Location(7, AU_BUSINESS_ID, "Front counter"))
        // Set before the log-in and graph restart below, so whatever the app reads for this
        // business during them already carries the setting.
        backend.setFeature(AU_BUSINESS_ID, "essTimesheetSetting", "ReadWrite")
        app.logIn(EMPLOYEE_USERNAME)
        // The app as opened again after the log-in: the graph built for the saved user. (The graph
        // of the log-in keeps an EmployerRepository made before the user was saved, whose lookups
        // stay empty; see the report.)
        app.restartGraph()
        // With a SynchronousExecutor, enqueued work runs on the thread that enqueues it, so a sync
        // started by a save completes within the polling of waitFor.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun aTimesheetAddedWithTimesAndALocationIsSyncedToTheBackend() {
        val form = addFromTheList()
        // The screen's texts are the failure message, so a missing label shows what was on screen
        // instead.
        assertTrue(form.texts().toString(), form.texts().containsAll(listOf("Date", "Start", "End", "Location")))

        pickTime(form, "Start", 9, 0)
        pickTime(form, "End", 17, 30)
        pickLocation(form, 7, "Front counter")
        // 09:00 to 17:30 is 8 hours 30 minutes, shown as "8h 30m".
        assertTrue(form.texts().toString(), form.texts().containsAll(listOf("8h 30m", "Front counter")))
        shadowOf(form).clickMenuItem(10)  // save

        // The save reaches the backend through the sync work, not at once on the click, so the
        // result is polled for.
        waitFor { backend.timesheetsOf(EMPLOYEE_ID).isNotEmpty() }
        val held = backend.timesheetsOf(EMPLOYEE_ID).single()
        assertEquals("${today}T09:00:00", held.start)
        assertEquals("${today}T17:30:00", held.end)
        assertEquals(7L, held.locationId)
        // Exactly one POST: the save is sent once, not repeated.
        assertEquals(1, backend.requestCount("POST api/v2/ess/$EMPLOYEE_ID/timesheet"))
        assertTrue(form.isFinishing)
    }

    @Test
    fun editingATimesheetSendsTheChangedEndToTheBackend() {
        // 08:00 to 12:30 lists as "4h 30m", the text openFromTheList taps.
        backend.addTimesheet(PayrollBackend.Timesheet(41, EMPLOYEE_ID, "${today}T08:00:00", "${today}T12:30:00"))
        val form = openFromTheList("4h 30m")

        pickTime(form, "End", 13, 0)
        shadowOf(form).clickMenuItem(10)

        // Waits for both the POST to this timesheet's own path and the stored new end.
        waitFor { backend.requestCount("POST api/v2/ess/$EMPLOYEE_ID/timesheet/41") == 1 && backend.timesheet(41)?.end == "${today}T13:00:00" }
        // Only the end was picked, so the start must come back unchanged.
        assertEquals("${today}T08:00:00", backend.timesheet(41)!!.start)
    }

    @Test
    fun deletingATimesheetEndsInTheDeleteAtTheBackend() {
        backend.addTimesheet(PayrollBackend.Timesheet(42, EMPLOYEE_ID, "${today}T08:00:00", "${today}T12:30:00"))
        val form = openFromTheList("4h 30m")

        // The delete row asks for confirmation first; the dialog's positive button confirms it.
        clickRow(form, "Delete timesheet")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        waitFor { backend.timesheet(42) == null }
        assertEquals(1, backend.requestCount("DELETE api/v2/ess/$EMPLOYEE_ID/timesheet/42"))
    }

    @Test
    fun aTimesheetSavedWhileTheBackendFailsStaysPendingAndIsSentByTheNextSync() {
        // While this is set, the backend counts the POST but stores nothing.
        backend.timesheetWritesFail = true
        val form = addFromTheList()
        pickTime(form, "Start", 10, 0)
        pickTime(form, "End", 14, 0)
        shadowOf(form).clickMenuItem(10)
        // Waits for the one failed attempt before checking that nothing was stored.
        waitFor { backend.requestCount("POST api/v2/ess/$EMPLOYEE_ID/timesheet") == 1 }
        assertTrue(backend.timesheetsOf(EMPLOYEE_ID).isEmpty())

        backend.timesheetWritesFail = false
        // home is still the dashboard under the finished form; its menu item 2 starts the list's
        // sync.
        shadowOf(home).clickMenuItem(2)  // the list's sync

        waitFor { backend.timesheetsOf(EMPLOYEE_ID).isNotEmpty() }
        // single() also checks that the retry did not store the timesheet twice.
        assertEquals("${today}T14:00:00", backend.timesheetsOf(EMPLOYEE_ID).single().end)
    }

    @Test
    fun anEditSavedWithNoConnectionStaysInTheListForTheNextSync() {
        backend.addTimesheet(PayrollBackend.Timesheet(43, EMPLOYEE_ID, "${today}T08:00:00", "${today}T12:30:00"))
        val form = openFromTheList("4h 30m")
        pickTime(form, "End", 13, 0)
        // Stopped before the save, so the write cannot reach the backend; the form still finishes.
        backend.stop()
        shadowOf(form).clickMenuItem(10)
        waitFor { form.isFinishing }

        val timesheets = app.appComponent.timesheetRepository()
        // blockingGet waits for this repository sync to end, with the backend still down.
        timesheets.syncTimesheets(false).blockingGet()
        assertEquals(-2, timesheets.getTimesheet(43).blockingGet().statusId)  // sync pending
    }

    @Test
    fun theFormRefusesToSaveWithoutAStartAndAnEndTime() {
        val form = addFromTheList()
        pickTime(form, "Start", 9, 0)
        shadowOf(form).clickMenuItem(10)
        // Lets the validation dialog be shown before it is looked up.
        idle()

        val warning = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(warning.isShowing)
        assertTrue(!form.isFinishing)
        // No POST at all: the form's check stops the save before any sync.
        assertEquals(0, backend.requestCount("POST api/v2/ess/$EMPLOYEE_ID/timesheet"))
    }

    @Test
    fun theWorkTypeClassificationAndShiftConditionsChosenInThePickersReachTheBackend() {
        // The ids 3, 5 and 9 set here are the ones the faked picker results below hand back.
        backend.addWorkType(PayrollBackend.WorkType(3, AU_BUSINESS_ID, "Baking"))
        backend.addClassification(PayrollBackend.Classification(5, AU_BUSINESS_ID, "Level 2"))
        backend.addShiftCondition(PayrollBackend.ShiftCondition(9, AU_BUSINESS_ID, "Night"))
        val form = addFromTheList()
        pickTime(form, "Start", 9, 0)
        pickTime(form, "End", 15, 0)

        // A single-choice row takes one SelectItem under "item"; the shift conditions row below
        // takes an ArrayList under the same key.
        choose(form, "Work type", Intent().putExtra("item", SelectItem(3, "Baking", true)))
        choose(form, "Classification", Intent().putExtra("item", SelectItem(5, "Level 2", true)))
        choose(form, "Shift conditions", Intent().putParcelableArrayListExtra("item", arrayListOf(SelectItem(9, "Night", true))))
        assertTrue(form.texts().toString(), form.texts().containsAll(listOf("Baking", "Level 2", "Night")))
        shadowOf(form).clickMenuItem(10)

        waitFor { backend.timesheetsOf(EMPLOYEE_ID).isNotEmpty() }
        val held = backend.timesheetsOf(EMPLOYEE_ID).single()
        // Flattened in order: work type, classification, then each shift condition, giving 3, 5,
        // 9.
        assertEquals(listOf(3L, 5L, 9L), listOf(held.workTypeId, held.classificationId) + held.shiftConditionIds)
    }

    @Test
    fun anEndBeforeTheStartIsOnTheNextDayAndTheFormWarnsOfTheOvernightShift() {
        val form = addFromTheList()
        pickTime(form, "Start", 22, 0)
        pickTime(form, "End", 6, 0)
        // End 06:00 is before start 22:00, so the end rolls to the next day: 22:00 to 06:00 is 8h
        // 00m.
        assertTrue(form.texts().toString(), form.texts().containsAll(listOf("8h 00m", "This timesheet ends on the next day.")))
        shadowOf(form).clickMenuItem(10)

        waitFor { backend.timesheetsOf(EMPLOYEE_ID).isNotEmpty() }
        assertEquals("${today}T22:00:00", backend.timesheetsOf(EMPLOYEE_ID).single().start)
        // The stored end carries the next day's date.
        assertEquals("${today.plusDays(1)}T06:00:00", backend.timesheetsOf(EMPLOYEE_ID).single().end)
    }

    // ---- the screens ----

    private lateinit var home: DashboardActivity

    /**
     * setup() takes the dashboard through create, start and resume; it is recorded as home, shown
     * and in screens before its timesheets tab is tapped.
     */
    private fun openTimesheetsTab() {
        home = Robolectric.buildActivity(DashboardActivity::class.java, Intent(app, DashboardActivity::class.java)).setup().get()
        shown = home
        screens += home
        home.bottomNavigationView.findViewById<View>(R.id.action_timesheet)!!.performClick()
        idle()
    }

    /** The list's add menu, then "New timesheet" in its sheet: the form for today. */
    private fun addFromTheList(): Activity {
        openTimesheetsTab()
        // Waits for the list's data request and its period summary, so the list has loaded before
        // its add menu is used.
        waitFor { backend.requestCount("GET api/v2/ess/$EMPLOYEE_ID/timesheet/data") > 0 && home.texts().any { it.contains("timesheets in this period") } }
        // Menu item 1 opens a sheet dialog whose "New timesheet" row starts the Add screen.
        shadowOf(home).clickMenuItem(1)
        idle()
        val sheet = ShadowDialog.getLatestDialog()
        clickText(sheet.window!!.decorView, "New timesheet")
        return openStarted(TimesheetActivity.Add::class.java)
    }

    /** Taps the timesheet showing [text] in the list: its form. */
    private fun openFromTheList(text: String): Activity {
        openTimesheetsTab()
        // Polls until the row showing text has been bound and laid out.
        waitFor { home.texts().contains(text) }
        clickText(home.window.decorView, text)
        return openStarted(TimesheetActivity.Edit::class.java)
    }

    /**
     * Turns the dashboard's last start request into a live screen: the captured intent is used to
     * build it so its extras arrive, and "Date" showing marks the form as ready.
     */
    private fun openStarted(screen: Class<out Activity>): Activity {
        var intent: Intent? = null
        // nextStartedActivity removes each intent from the queue; the loop keeps draining until
        // one names screen, and intent ends as that one.
        waitFor { shadowOf(home).nextStartedActivity?.also { intent = it }?.component?.className == screen.name }
        val form = Robolectric.buildActivity(screen, intent).setup().get()
        shown = form
        screens += form
        waitFor { form.texts().contains("Date") }
        return form
    }

    /** Taps the [key] cell of the times row and sets [hour]:[minute] in the time picker. */
    private fun pickTime(form: Activity, key: String, hour: Int, minute: Int) {
        clickRow(form, key)
        // The cast fails if the tapped row opened anything other than a time picker.
        val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
        // updateTime only sets the dial; the positive button delivers the time to the form's
        // listener.
        picker.updateTime(hour, minute)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    /** Taps the row [key] and answers the picker it opens with [result]. */
    private fun choose(form: Activity, key: String, result: Intent) {
        clickRow(form, key)
        // receiveResult answers with the request code the form used, so its onActivityResult takes
        // the result as the picker's.
        val picker = shadowOf(form).nextStartedActivityForResult
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, result)
        idle()
    }

    /** Taps the location row and answers the picker it opens as choosing [name]. */
    private fun pickLocation(form: Activity, id: Long, name: String) {
        clickRow(form, "Location")
        val picker = shadowOf(form).nextStartedActivityForResult
        // The row must open SelectItemActivity, and the offered names must include name, so the
        // location comes from the backend's list.
        assertEquals(SelectItemActivity::class.java.name, picker.intent.component?.className)
        val offered = picker.intent.getParcelableArrayListExtra<SelectItem>("items").orEmpty().map { it.name }
        assertTrue(offered.toString(), name in offered)
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra("item", SelectItem(id, name, true)))
        idle()
    }

    private fun clickRow(form: Activity, text: String) {
        clickText(form.window.decorView, text)
        idle()
    }

    /** Taps the nearest view that listens for taps around the text [text]. */
    private fun clickText(root: View, text: String) {
        // first() throws if no visible TextView has exactly this text.
        var view: View? = views(root).first { it is TextView && it.isShown && it.text.toString() == text }
        // Climbs from the label to the nearest ancestor with a click listener, usually the row; if
        // none has one, view ends null and the !! below throws.
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
    }

    /**
     * All views under root in depth-first order, root first.
     */
    private fun views(root: View): List<View> =
        listOf(root) + ((root as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /**
     * The texts of every visible TextView in this activity's window, in tree order.
     */
    private fun Activity.texts(): List<String> =
        views(window.decorView).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    /**
     * shown feeds only the timeout message; screens holds every activity opened, whose lists
     * idle() lays out.
     */
    private var shown: Activity? = null
    private val screens = mutableListOf<Activity>()

    /**
     * Runs what is due on the main thread, then the frames of a third of a second (the lists'
     * item animations end in them), each with a layout of the open screens' lists.
     */
    private fun idle() {
        // idleMainLooper runs what is already due; then 20 steps of 17 ms advance the clock by 340
        // ms.
        ShadowLooper.idleMainLooper()
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17))
            // Each open screen's list is measured and laid out at 1080 by 4000 so its rows bind
            // and become visible to texts(); screens without the list are skipped.
            screens.mapNotNull { it.findViewById<View>(R.id.recycler_view) }.forEach {
                it.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
                it.layout(0, 0, 1080, 4000)
            }
        }
    }

    /**
     * Polls condition after each idle() until it holds or timeoutMs (10 s by default) of real time
     * has passed.
     */
    private fun waitFor(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            idle()
            if (condition()) return
            // The message carries every request the backend saw and the shown screen's texts.
            if (System.currentTimeMillis() > end) throw AssertionError("timed out; backend saw ${backend.requests}; shown: ${shown?.texts()}")
            // The sleep gives the backend and any background threads real time between polls.
            Thread.sleep(20)
        }
    }
}
