/*
 * Robolectric tests of the manager's timesheet list and its search screen against a PayrollBackend
 * seeded with four timesheets. Two are submitted today, one for each employee; one is approved
 * today; one is submitted four weeks back. The init logs in, selects the manager role and rebuilds
 * the graph. Each test opens the dashboard or the search screen and records it as shown; texts(),
 * rows() and idle() read only that screen, so it must be set first. idle() steps one frame and
 * lays the screen's lists out tall enough for every row, and waitFor polls it with a wall-clock
 * timeout.
 */
package au.com.lordaro.torrinix.android.timesheet

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import au.com.lordaro.torrinix.android.AppTestRunner
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.appAt
import au.com.lordaro.torrinix.android.logIn
import au.com.lordaro.torrinix.android.restartGraph
import au.com.lordaro.torrinix.android.picker.model.SelectItem
import au.com.lordaro.torrinix.android.picker.view.activity.SelectItemActivity
import au.com.lordaro.torrinix.android.profile.view.activity.DashboardActivity
import au.com.lordaro.torrinix.android.timesheet.view.activity.SearchTimesheetManagerActivity
import au.com.lordaro.torrinix.android.view.login.EmployerListMapper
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
import stubs.backend.PayrollBackend.Companion.EMPLOYEE_NAME
import stubs.backend.PayrollBackend.Companion.MANAGER_EMPLOYEE_ID
import stubs.backend.PayrollBackend.Companion.MANAGER_NAME
import stubs.backend.PayrollBackend.Companion.MANAGER_USERNAME
import java.time.Duration
import java.time.LocalDate

/** The manager's timesheet list (approve / decline) and its search, against the backend. */
@RunWith(AppTestRunner::class)
class TimesheetSearchTest {

    private val backend = PayrollBackend().start()
    private val app = appAt(backend)
    private val today = LocalDate.now()
    /**
     * The screen the helpers read and lay out; null until a screen is opened.
     */
    private var shown: Activity? = null

    init {
        // As MainScreenTest: branding re-lays the toolbar out on every layout, so frames run only as idle() steps them.
        ShadowChoreographer.setPaused(true)
        backend.addLocation(PayrollBackend.Location(1, AU_BUSINESS_ID, "Front counter"))
        // Timesheet 11 is the employee's, with location 1; 12 is the manager's own; none of 11, 12
        // or 14 sets a status, and 14 is asserted below as "Submitted".
        backend.addTimesheet(PayrollBackend.Timesheet(11, EMPLOYEE_ID, "${today}T09:00:00", "${today}T17:00:00", locationId = 1))
        backend.addTimesheet(PayrollBackend.Timesheet(12, MANAGER_EMPLOYEE_ID, "${today}T08:00:00", "${today}T12:00:00"))
        backend.addTimesheet(PayrollBackend.Timesheet(13, EMPLOYEE_ID, "${today}T18:00:00", "${today}T20:00:00", status = "Approved"))
        // Four weeks back: outside the period shown.
        backend.addTimesheet(PayrollBackend.Timesheet(14, EMPLOYEE_ID, "${today.minusDays(28)}T09:00:00", "${today.minusDays(28)}T17:00:00"))
        logInAsManager()
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun theManagersListShowsThePeriodsRequestsAndApprovesTheSubmittedOnes() {
        val home = openManagersList()
        // Two to approve: 11 and 12. 13 is already approved and 14 is outside the period.
        waitFor { texts().contains("Approve (2)") }
        assertTrue(texts().toString(), texts().containsAll(listOf(EMPLOYEE_NAME, MANAGER_NAME)))

        home.findViewById<View>(R.id.layout_approve)!!.performClick()

        waitFor { backend.timesheetStatus(11) == "Approved" && backend.timesheetStatus(12) == "Approved" }
        // 14 is outside the period shown, so approving all left it untouched.
        assertEquals("Submitted", backend.timesheetStatus(14))
        // Each timesheet is approved by its own POST under the manager path for its employee.
        assertEquals(1, backend.requestCount("POST api/v2/business/$AU_BUSINESS_ID/manager/$EMPLOYEE_ID/timesheet/11/approve"))
        // The approve and decline bar hides once nothing in the period is left to act on.
        waitFor { home.findViewById<View>(R.id.acceptance_view)!!.visibility == View.GONE }
    }

    @Test
    fun declineOnTheManagersListAsksThenRejectsTheSubmittedOnes() {
        val home = openManagersList()
        waitFor { texts().contains("Decline (2)") }

        home.findViewById<View>(R.id.layout_decline)!!.performClick()
        idle()
        // Decline asks first: nothing changes at the backend until the dialog is confirmed.
        assertEquals("Submitted", backend.timesheetStatus(11))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        waitFor { backend.timesheetStatus(11) == "Rejected" && backend.timesheetStatus(12) == "Rejected" }
        // 13 was already approved, so the decline did not touch it.
        assertEquals("Approved", backend.timesheetStatus(13))
    }

    @Test
    fun theSearchFromTheListMenuShowsThePeriodsRequestsAndATapOpensOne() {
        val home = openManagersList()
        waitFor { texts().contains("Approve (2)") }
        shadowOf(home).clickMenuItem(3)  // the search action TimesheetsListFragment adds for a manager
        // Drains the dashboard's start requests until one opens SearchTimesheetManagerActivity.
        val started = waitForStarted(home) { it.component?.className == SearchTimesheetManagerActivity::class.java.name }

        val search = Robolectric.buildActivity(SearchTimesheetManagerActivity::class.java, started).setup().get()
        shown = search
        // In the period the employee has two rows (11 and 13) and the manager one (12).
        waitFor { rows().count { it == EMPLOYEE_NAME } == 2 }
        assertEquals(1, rows().count { it == MANAGER_NAME })

        tap(search, MANAGER_NAME)
        // A tap on a row opens it for a result with request code 102, the timesheet's id and the
        // manager flag.
        val opened = shadowOf(search).nextStartedActivityForResult
        assertEquals(102, opened.requestCode)
        assertEquals(12L, opened.intent.getLongExtra("extra_id", 0))
        assertTrue(opened.intent.getBooleanExtra("extra_is_manager", false))
    }

    @Test
    fun choosingAStatusThenAnEmployeeNarrowsTheSearchToWhatTheBackendHolds() {
        val search = openSearch()
        waitFor { rows().count { it == EMPLOYEE_NAME } == 2 && rows().contains(MANAGER_NAME) }

        // Filtering by "Submitted" drops the employee's approved 13, leaving one of their rows.
        choose(search, "Status", "Submitted")
        waitFor { rows().count { it == EMPLOYEE_NAME } == 1 && rows().contains(MANAGER_NAME) }
        assertTrue(rows().toString(), rows().contains("Submitted"))

        // With the employee filter on the manager, only the manager's row is left.
        choose(search, "Employee", MANAGER_NAME)
        waitFor { rows().count { it == EMPLOYEE_NAME } == 0 && rows().contains(MANAGER_NAME) }
    }

    @Test
    fun groupingByEmployeeHeadsEachEmployeesRequestsWithTheirName() {
        val search = openSearch()
        // Today in the "MMM d, yyyy" pattern and the default locale, the form the day headers are
        // expected to show.
        val day = java.text.SimpleDateFormat("MMM d, yyyy").format(java.util.Date())
        waitFor { rows().count { it == EMPLOYEE_NAME } == 2 }
        // All three timesheets in the period are today, so grouping by date gives one header.
        assertEquals(rows().toString(), 1, rows().count { it == day })  // by date: one header

        choose(search, "Group by", "Employee")

        // One header per employee, in name order, over rows that show their dates instead of the name.
        waitFor { rows().filter { it == EMPLOYEE_NAME || it == MANAGER_NAME } == listOf(EMPLOYEE_NAME, MANAGER_NAME) }
        // Grouped by employee, each of the three rows shows the date instead of the name.
        assertEquals(rows().toString(), 3, rows().count { it == day })
    }

    @Test
    fun fourWeeksBackThePeriodShowsItsOwnRequests() {
        val search = openSearch()  // the one-week period (the first length) holding today
        waitFor { rows().contains(MANAGER_NAME) }
        val dates = search.findViewById<TextView>(R.id.timesheet_list_dates)!!

        // Each tap moves back one week; waiting for the dates label to change keeps the taps from
        // overlapping loads. Four taps reach 28 days back.
        repeat(4) {
            val before = dates.text.toString()
            search.findViewById<View>(R.id.timesheet_list_previous)!!.performClick()
            waitFor { dates.text.toString() != before }
        }

        // Only 14 lies in that period.
        waitFor { rows().count { it == EMPLOYEE_NAME } == 1 && !rows().contains(MANAGER_NAME) }
    }

    @Test
    fun theListsEndLoadsTheNextPage() {
        // 104 requests today: a page holds 100.
        for (id in 100L..200L) backend.addTimesheet(PayrollBackend.Timesheet(id, EMPLOYEE_ID, "${today}T06:00:00", "${today}T07:00:00"))
        // Ids 100 to 200 add 101 timesheets, which with the 3 seeded today make 104.
        val search = openSearch()
        val list = search.findViewById<RecyclerView>(R.id.recycler_view)!!
        // 5 filter rows, 1 day header and the first page of 100 rows give 106 items.
        waitFor { list.adapter?.itemCount == 5 + 1 + 100 }  // the filters, the day's header, page 1

        // Scrolled to the end, again while the next page hasn't come (a page laid out before the
        // first page's answer was taken in asks for nothing).
        waitFor {
            // Scrolling to the top and back to the end inside the poll asks again for the next
            // page until it is taken in.
            list.scrollToPosition(0)
            idle()
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            idle()
            // 5 + 1 + 104 = 110 once the second page has arrived.
            list.adapter?.itemCount == 5 + 1 + 104
        }
    }

    // ---- helpers ----

    /** Logs in, then picks the manager role as the drawer's role list does (NavigationDrawerPresenter.onSelectUser). */
    private fun logInAsManager() {
        app.logIn(MANAGER_USERNAME)
        val users = app.appComponent.authRepository()
        // Maps the user list with EmployerListMapper and keeps the first entry with a manager;
        // first() throws if there is none.
        val manager = users.userList.flatMap(EmployerListMapper).blockingGet().first { it.manager != null }
        // The saved user must be stored before restartGraph so that the rebuilt graph is made for
        // the manager.
        users.saveUser(manager).blockingAwait()
        app.restartGraph()
    }

    /** The main screen as the app opens it; for a manager its first tab is the timesheet list. */
    private fun openManagersList(): DashboardActivity =
        Robolectric.buildActivity(DashboardActivity::class.java, Intent(app, DashboardActivity::class.java)).setup().get()
            .also { shown = it }

    /**
     * Opens the search screen directly from its own createIntent, without the dashboard.
     */
    private fun openSearch(): SearchTimesheetManagerActivity =
        Robolectric.buildActivity(SearchTimesheetManagerActivity::class.java, SearchTimesheetManagerActivity.createIntent(app))
            .setup().get().also { shown = it }

    /** Taps the filter row [key], then picks [name] from the SelectItemActivity it opens. */
    private fun choose(search: Activity, key: String, name: String) {
        tap(search, key)
        // Drains the screen's start-for-result requests; the sequence ends at null, so first()
        // throws if no SelectItemActivity was started.
        val picker = generateSequence { shadowOf(search).nextStartedActivityForResult }
            .first { it.intent.component?.className == SelectItemActivity::class.java.name }
        val items = picker.intent.getParcelableArrayListExtra<SelectItem>("items")!!
        // The answer is the item the picker was offered, so its id is the backend's own.
        val item = items.first { it.name == name }
        shadowOf(search).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra("item", item))
        idle()
    }

    /** Taps the list row that shows [text]. */
    private fun tap(activity: Activity, text: String) {
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)!!
        // Climbs from the text to the view that is a direct child of the list, the row that takes
        // the tap.
        var view: View = views(list).first { it is TextView && it.text.toString() == text }
        while (view.parent !== list) view = view.parent as View
        view.performClick()
        idle()
    }

    /**
     * Drains every start request while polling and keeps the first that matches wanted; the others
     * are dropped.
     */
    private fun waitForStarted(activity: Activity, wanted: (Intent) -> Boolean): Intent {
        var found: Intent? = null
        waitFor {
            generateSequence { shadowOf(activity).nextStartedActivity }.forEach { if (found == null && wanted(it)) found = it }
            found != null
        }
        return found!!
    }

    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /** The texts shown on the screen. */
    private fun texts(): List<String> =
        shown?.let { views(it.window.decorView) }.orEmpty().filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    /** The texts shown in the screen's list. */
    private fun rows(): List<String> =
        shown?.findViewById<RecyclerView>(R.id.recycler_view)?.let { views(it) }.orEmpty()
            .filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    /** Runs what is due on the main thread, then one frame's layout of the shown screen. */
    private fun idle() {
        ShadowLooper.idleMainLooper()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17))
        // Without a shown screen only the main looper is stepped.
        val screen = shown ?: return
        // The lists as tall as all their rows (the drawer's list is not the screen's).
        (views(screen.window.decorView).filter { it.id == R.id.recycler_view } - views(screen.findViewById(R.id.navigation_view) ?: View(screen)).toSet())
            .forEach {
                // The screen's lists, minus any inside navigation_view, are laid out at 1080 by
                // 8000; the empty View(screen) stands in when there is no drawer, so nothing is
                // subtracted.
                it.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
                it.layout(0, 0, 1080, 8000)
            }
    }

    /**
     * Polls condition after each idle() until it holds or timeoutMs, 10 s by default, has passed.
     */
    private fun waitFor(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            idle()
            if (condition()) return
            // The message carries every request the backend saw and the texts of the shown screen.
            if (System.currentTimeMillis() > end) throw AssertionError("timed out; backend saw ${backend.requests}; shown: ${texts()}")
            Thread.sleep(20)
        }
    }
}
