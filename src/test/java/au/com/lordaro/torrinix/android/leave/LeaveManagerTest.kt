/*
 * Drives the manager's leave screens under Robolectric against a stub payroll backend that init
 * seeds with two requests dated today: a pending one by the employee and one by the manager. Each
 * test goes from the dashboard's Leave tab through openList to the search (openSearch) or a
 * request's form (openRequest), waiting through Screens until expected text shows, then checks
 * what the backend stored or received. Before each wait, screens.shown is set to the activity in
 * front. Within init, the seeding and feature switch come before logIn, and the employer choice
 * comes before restartGraph.
 */
package au.com.lordaro.torrinix.android.leave

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import au.com.lordaro.torrinix.android.AppTestRunner
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.Screens
import au.com.lordaro.torrinix.android.allViews
import au.com.lordaro.torrinix.android.appAt
import au.com.lordaro.torrinix.android.leave.view.activity.LeaveActivity
import au.com.lordaro.torrinix.android.leave.view.activity.SearchLeaveManagerActivity
import au.com.lordaro.torrinix.android.logIn
import au.com.lordaro.torrinix.android.picker.model.SelectItem
import au.com.lordaro.torrinix.android.profile.view.activity.DashboardActivity
import au.com.lordaro.torrinix.android.restartGraph
import au.com.lordaro.torrinix.android.textViews
import au.com.lordaro.torrinix.android.texts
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
import stubs.backend.PayrollBackend
import stubs.backend.PayrollBackend.Companion.AU_BUSINESS_ID
import stubs.backend.PayrollBackend.Companion.EMPLOYEE_ID
import stubs.backend.PayrollBackend.Companion.EMPLOYEE_NAME
import stubs.backend.PayrollBackend.Companion.MANAGER_EMPLOYEE_ID
import stubs.backend.PayrollBackend.Companion.MANAGER_NAME
import stubs.backend.PayrollBackend.Companion.MANAGER_USERNAME
import java.time.DayOfWeek
import java.time.LocalDate

/** The manager's leave requests, from the manager bottom bar's Leave tab, against the backend. */
@RunWith(AppTestRunner::class)
class LeaveManagerTest {

    /**
     * Started when the test instance is built, and stopped by stop after each test.
     */
    private val backend = PayrollBackend().start()
    private val app = appAt(backend)
    private val screens = Screens(backend)
    private fun waitFor(condition: () -> Boolean) = screens.waitFor(condition = condition)
    /** Today: in the search's default period, this month. */
    private val day: LocalDate = LocalDate.now()

    init {
        // Robolectric's choreographer is paused, so frame callbacks run only as its clock is
        // advanced rather than as soon as they are posted.
        ShadowChoreographer.setPaused(true)
        // Set before logIn, so the feature is already on when the app first loads the business's
        // settings.
        backend.setFeature(AU_BUSINESS_ID, "allowEmployeeLeaveSelfService", true)
        backend.addLeaveBalance(PayrollBackend.LeaveBalance(EMPLOYEE_ID, 7, "Annual Leave", 38.5f))
        backend.addLeaveBalance(PayrollBackend.LeaveBalance(MANAGER_EMPLOYEE_ID, 8, "Personal Leave", 12f))
        // Request 1 is the employee's and is pending: 7.6 hours in category 7. Request 2 is the
        // manager's, in category 8 and with no status given; it is the row the pending filter
        // hides and the overlap the delete test expects.
        backend.addLeaveRequest(PayrollBackend.LeaveRequest(1, EMPLOYEE_ID, "${day}T00:00:00", "${day}T00:00:00", 7, "Annual Leave", 7.6f, "Pending"))
        backend.addLeaveRequest(PayrollBackend.LeaveRequest(2, MANAGER_EMPLOYEE_ID, "${day}T00:00:00", "${day}T00:00:00", 8, "Personal Leave", 7.6f))
        app.logIn(MANAGER_USERNAME)
        val users = app.appComponent.authRepository()
        // Saves as the current user the first employer entry with a manager set, blocking until
        // the save finishes; restartGraph runs only afterwards.
        users.saveUser(users.userList.flatMap(EmployerListMapper).blockingGet().first { it.manager != null }).blockingAwait()
        app.restartGraph()
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun aStatusFilterNarrowsTheSearch() {
        val search = openSearch(openList())
        waitFor { search.texts().contains(EMPLOYEE_NAME) && search.texts().contains(MANAGER_NAME) }

        tap(search, "Leave status")
        val picker = shadowOf(search).nextStartedActivityForResult
        val pending = picker.intent.getParcelableArrayListExtra<SelectItem>("items")!!.first { it.name.equals("pending", ignoreCase = true) }
        // Feeds the picker's result back as if the user chose the item named "pending", matched in
        // any case.
        shadowOf(search).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra("item", pending))

        waitFor { search.texts().contains(EMPLOYEE_NAME) && !search.texts().contains(MANAGER_NAME) }
        // At least two GETs of the manager endpoint are expected, one for the first search and one
        // after the filter; on failure the message lists every request the backend saw.
        assertTrue(backend.requests.toString(), backend.requestCount("GET api/v2/business/$AU_BUSINESS_ID/manager/leaverequest") >= 2)
    }

    @Test
    fun approvingThenDecliningWithAReason() {
        val list = openList()
        val approve = openRequest(list, "Annual Leave")
        approve.findViewById<View>(R.id.leave_approve)!!.performClick()
        waitFor { approve.isFinishing }
        // Only one employee request exists here, so single() holds.
        assertEquals("Approved", backend.leaveRequestsOf(EMPLOYEE_ID).single().status)

        // Added after the list has loaded, so it is reached through the search, which fetches
        // again. It is picked by its "Pending" text because request 1 is approved by now.
        backend.addLeaveRequest(PayrollBackend.LeaveRequest(3, EMPLOYEE_ID, "${day}T00:00:00", "${day}T00:00:00", 7,
            "Annual Leave", 7.6f, "Pending"))
        val search = openSearch(list)
        val decline = openRequest(search, "Pending")
        decline.findViewById<View>(R.id.leave_decline)!!.performClick()
        // Lets the decline reason dialog show before it is taken as the latest dialog.
        screens.idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.edt_reason)!!.setText("Short-staffed that week")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { decline.isFinishing }
        val declined = backend.leaveRequestsOf(EMPLOYEE_ID).single { it.id == 3L }
        // A declined request is stored with the status "Rejected".
        assertEquals("Rejected", declined.status)
        assertEquals("Short-staffed that week", declined.declineReason)
    }

    @Test
    fun editingAnotherCategoryThenDeletingOneWithItsOverlaps() {
        // A week day of this month, so the estimate counts one working day.
        val workday = listOf(0L, 1, 2, -1, -2).map { day.plusDays(it) }.first { it.dayOfWeek < DayOfWeek.SATURDAY && it.month == day.month }
        // Moves request 1 onto that workday. For example, on Sunday the 31st, days +1 and +2 fall
        // in the next month and day −1 is a Saturday, so Friday the 29th is used.
        backend.leaveRequestsOf(EMPLOYEE_ID).single().apply { fromDate = "${workday}T00:00:00"; toDate = fromDate }
        // The employee's 12-hour Personal Leave balance (category 8) is what shows as "12.00
        // hours" once the breakdown is switched on.
        backend.addLeaveBalance(PayrollBackend.LeaveBalance(EMPLOYEE_ID, 8, "Personal Leave", 12f))
        val list = openList()
        val edit = openRequest(list, "Annual Leave")
        tap(edit, "Annual Leave")
        val picker = shadowOf(edit).nextStartedActivityForResult
        val personal = picker.intent.getParcelableArrayListExtra<SelectItem>("items")!!.first { it.name == "Personal Leave" }
        shadowOf(edit).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra("item", personal))
        // The estimate's breakdown shows the new category's balance once its estimate is back (the
        // amount, 7.6 hours, is the old category's too).
        waitFor { edit.texts().contains("Personal Leave") }
        // Clicks the first visible switch_view, which shows the estimate's breakdown.
        edit.window.decorView.allViews().first { it.id == R.id.switch_view && it.isShown }.performClick()
        waitFor { edit.texts().contains("7.6 hours") && edit.texts().contains("12.00 hours") }
        shadowOf(edit).clickMenuItem(SAVE)
        waitFor { edit.isFinishing }
        val saved = backend.leaveRequestsOf(EMPLOYEE_ID).single()
        // The category moves from 7 to 8 while the 7.6 hours stay as they were.
        assertEquals(8L, saved.categoryId)
        assertEquals(7.6f, saved.totalHours)

        backend.addLeaveRequest(PayrollBackend.LeaveRequest(3, EMPLOYEE_ID, "${day}T00:00:00", "${day}T00:00:00", 7,
            "Annual Leave", 7.6f, "Pending"))
        val delete = openRequest(openSearch(list), "Annual Leave")
        // The manager's own request, on the same day, overlaps it.
        waitFor { delete.texts().any { it.startsWith("Overlapping leave request") } && delete.texts().contains(MANAGER_NAME) }
        tap(delete, "Delete leave")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { delete.isFinishing }
        // Only request 1 is left. Request 3 is gone, and the manager's request 2 is outside this
        // employee's list anyway.
        assertEquals(listOf(1L), backend.leaveRequestsOf(EMPLOYEE_ID).map { it.id })
    }

    // ---- helpers ----

    /** The main screen as the app opens it, then the manager bottom bar's Leave tab. */
    private fun openList(): DashboardActivity {
        // setup() takes the dashboard through create, start and resume, built from the same intent
        // the app opens it with.
        val home = Robolectric.buildActivity(DashboardActivity::class.java, Intent(app, DashboardActivity::class.java)).setup().get()
        screens.shown = home
        home.bottomNavigationView.findViewById<View>(R.id.action_leave_manager)!!.performClick()
        // The employee's name showing means the manager's leave list has loaded.
        waitFor { home.texts().contains(EMPLOYEE_NAME) }
        return home
    }

    /** The list's search action, then the search it opens. */
    private fun openSearch(list: Activity): SearchLeaveManagerActivity {
        screens.shown = list
        // The search item becomes visible only some time after the list shows, so clicking earlier
        // could miss it.
        waitFor { list.findViewById<Toolbar>(R.id.toolbar)!!.menu.findItem(SEARCH)?.isVisible == true }
        shadowOf(list).clickMenuItem(SEARCH)
        // Returns the first started intent aimed at the search screen.
        val intent = screens.waitForStarted(list) { it.component?.className == SearchLeaveManagerActivity::class.java.name }
        return Robolectric.buildActivity(SearchLeaveManagerActivity::class.java, intent).setup().get().also { screens.shown = it }
    }

    /** Taps the request row showing [text] on [from], then opens the form it starts. */
    private fun openRequest(from: Activity, text: String): LeaveActivity {
        screens.shown = from
        tap(from, text)
        // Matched by prefix, so LeaveActivity or a class nested in it is accepted; the form is
        // always built as LeaveActivity.Edit from that intent.
        val intent = screens.waitForStarted(from) { it.component?.className?.startsWith(LeaveActivity::class.java.name) == true }
        return Robolectric.buildActivity(LeaveActivity.Edit::class.java, intent).setup().get()
            .also { screens.shown = it; waitFor { it.texts().contains("Annual Leave") } }
    }

    /** Taps the row of the shown list that shows [text]. */
    private fun tap(activity: Activity, text: String) {
        var view: TextView? = null
        // Waits for a TextView whose text equals text exactly, not just one that contains it.
        waitFor { view = activity.textViews().firstOrNull { it.text.toString() == text }; view != null }
        // Climbs from the TextView through its parents to the view whose parent is recycler_view,
        // which is the row, and clicks the row. If no parent qualifies, first throws.
        generateSequence(view as View) { it.parent as? View }.first { (it.parent as? View)?.id == R.id.recycler_view }.performClick()
        // Runs what the click posted before the caller inspects started activities or dialogs.
        screens.idle()
    }

    private companion object {
        /** LeaveListFragment's search action (Menu.FIRST + 1). */
        const val SEARCH = 2
        /** LeaveActivity's save item, its only one. */
        const val SAVE = 10
    }
}
