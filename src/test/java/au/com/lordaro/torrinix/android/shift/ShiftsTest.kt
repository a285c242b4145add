/*
 * Drives the shift screens from log-in to the backend's records. Each test seeds shifts with
 * shift(), reaches the list through openShiftList(), then taps rows, menu items and dialog
 * buttons, and checks the requests and shift state the backend recorded. Frames are paused, so
 * screens move only when idle() runs the main looper's due work, steps one 17 ms frame and lays
 * out the shown screen's recycler views by hand; waitFor() repeats idle() until its condition
 * holds or its time runs out. The app's started activities are not launched for it: startedFrom()
 * takes the matching intent from the starter's queue, builds that activity and stores it in shown,
 * which idle() lays out and timeout messages print.
 */
package au.com.lordaro.torrinix.android.shift

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import au.com.lordaro.torrinix.android.AppTestRunner
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.appAt
import au.com.lordaro.torrinix.android.logIn
import au.com.lordaro.torrinix.android.picker.model.SelectItem
import au.com.lordaro.torrinix.android.profile.view.activity.DashboardActivity
import au.com.lordaro.torrinix.android.shift.view.activity.AcceptDeclineShiftsActivity
import au.com.lordaro.torrinix.android.shift.view.activity.CreateShiftSwapActivity
import au.com.lordaro.torrinix.android.shift.view.activity.ShiftListActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
import stubs.backend.PayrollBackend.Companion.MANAGER_EMPLOYEE_ID
import java.time.Duration
import java.time.LocalDate

/**
 * My shifts, each from the home screen's next-shift tile, against the backend
 * replacement: the list of the period, the detail with its notes, accepting and declining shifts,
 * proposing a swap, answering a swap offered to me, cancelling my proposal.
 */
@RunWith(AppTestRunner::class)
class ShiftsTest {

    /**
     * Started as each test's instance is built, since JUnit makes a new instance per test; stop()
     * closes it after each test.
     */
    private val backend = PayrollBackend().start()
    private val app = appAt(backend)
    /**
     * Read once per instance; every seeded shift, note and swap is dated from it, so they all
     * share one day.
     */
    private val today = LocalDate.now()
    /**
     * The latest screen built, by openShiftList() or startedFrom(); idle() lays out only this
     * screen's lists, so a screen never assigned here gets no layout and its rows stay unbound.
     */
    private var shown: Activity? = null

    /**
     * Runs for each test before any log-in, so every test sees all five flags on for
     * AU_BUSINESS_ID.
     */
    init {
        // As MainScreenTest: frames run only as the tests step the clock.
        ShadowChoreographer.setPaused(true)
        for (flag in listOf("allowEmployeeRosteringSelfService", "employeeMustAcceptShifts", "allowEmployeeToDeclineShifts",
                "allowEmployeeToSwapShifts", "shiftBidding")) backend.setFeature(AU_BUSINESS_ID, flag, true)
    }

    @After
    fun stop() = backend.stop()

    /**
     * Builds a shift from 23:00 to 23:45 on [day] and registers it with the backend before
     * returning it; by default it is today's, owned by EMPLOYEE_ID, accepted, not biddable and
     * without a swap. For example shift(2, "Bakehouse", day = today.plusDays(40)) starts at that
     * day's T23:00:00.
     */
    private fun shift(id: Long, location: String, day: LocalDate = today, employeeId: Long = EMPLOYEE_ID, accepted: Boolean = true,
                      biddable: Boolean = false, swap: PayrollBackend.Swap? = null) =
        PayrollBackend.Shift(id, employeeId, "${day}T23:00:00", "${day}T23:45:00", location, accepted, biddable = biddable,
            pendingSwap = swap).also { backend.addShift(it) }

    @Test
    fun myShiftsListsTheBackendsShiftsOfThePeriod() {
        shift(1, "Front counter")
        // Forty days ahead is taken to lie beyond the period the list opens on; the test checks
        // this row never shows.
        shift(2, "Bakehouse", day = today.plusDays(40))
        val list = openShiftList()

        waitFor { list.texts().contains("Front counter") }
        assertFalse(list.texts().contains("Bakehouse"))
        // The backend's request log is the failure message, so a miss shows what the list did
        // fetch.
        assertTrue(backend.requests.toString(), backend.requests.contains("GET api/v2/ess/$EMPLOYEE_ID/shift"))
    }

    @Test
    fun theDetailShowsTheNotesMarksThemReadAndPostsANewNote() {
        shift(1, "Front counter")
        backend.addShiftNote(PayrollBackend.ShiftNote(501, 1, null, "Bring your apron", "${today}T08:00:00", createdByAdmin = true))
        val list = openShiftList()
        openRow(list, "Front counter")

        waitFor { list.texts().contains("Bring your apron") }
        // Opening the detail must mark the admin's note as read by this employee; single() also
        // fails unless there is exactly one note.
        waitFor { EMPLOYEE_ID in backend.shiftNotes(1).single().readBy }
        list.findViewById<EditText>(R.id.edt_value)!!.setText("Running 5 minutes late")
        // Tapping the Add note row sends the text typed into edt_value.
        clickText(list, "Add note")

        waitFor { backend.shiftNotes(1).any { it.note == "Running 5 minutes late" && it.authorEmployeeId == EMPLOYEE_ID } }
        waitFor { list.texts().contains("Running 5 minutes late") }
    }

    @Test
    fun acceptingFromTheListAcceptsPendingAndBiddableShiftsTogether() {
        shift(1, "Front counter", accepted = false)
        shift(2, "Open shift", biddable = true)
        val list = openShiftList()
        waitFor { list.findViewById<View>(R.id.layout_approve)!!.isShown }
        // The approve bar counts both the unaccepted shift and the biddable one, hence 2.
        assertEquals("2", list.findViewById<TextView>(R.id.txt_approve)!!.text.toString())

        list.findViewById<View>(R.id.layout_approve)!!.performClick()
        val confirm = startedFrom(list, AcceptDeclineShiftsActivity::class.java)
        positiveButton().performClick()

        // The wait polls for exactly one accept request; the asserts below then read both shifts'
        // state after it.
        waitFor { backend.requestCount("POST api/v2/ess/$EMPLOYEE_ID/shift/accept") == 1 }
        waitFor { confirm.isFinishing }
        assertTrue(backend.shift(1)!!.accepted)
        assertFalse(backend.shift(2)!!.biddable)
    }

    @Test
    fun decliningAShiftFromItsDetailSendsTheReason() {
        shift(1, "Front counter", accepted = false)
        val list = openShiftList()
        openRow(list, "Front counter")
        // the detail's own Decline (the list's bulk bar, behind it, has the same id)
        val detail = list.supportFragmentManager.findFragmentById(R.id.main_frame)!!
        val button = detail.requireView().findViewById<View>(R.id.layout_decline)!!
        waitFor { button.isShown }

        button.performClick()
        val decline = startedFrom(list, AcceptDeclineShiftsActivity::class.java)
        val dialog = latestDialog()
        // Decline asks for a reason in an AlertDialog with this message and an edt_reason field
        // before anything is sent.
        assertEquals("Do you want to decline this shift?", dialog.findViewById<TextView>(R.id.message)!!.text.toString())
        dialog.findViewById<EditText>(R.id.edt_reason)!!.setText("I am away that day")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        waitFor { backend.shift(1)!!.declined }
        assertEquals("I am away that day", backend.shift(1)!!.declineReason)
        waitFor { decline.isFinishing }
        // its result closes the detail
        shadowOf(list).receiveResult(decline.intent, shadowOf(decline).resultCode, shadowOf(decline).resultIntent)
        // Robolectric does not pass a finished activity's result back by itself, so the line above
        // hands it to the list; the detail counts as closed once it is being removed or is no
        // longer added.
        waitFor { detail.isRemoving || !detail.isAdded }
    }

    @Test
    fun aDeclineWithoutAReasonIsNotSent() {
        shift(1, "Front counter", accepted = false)
        val list = openShiftList()
        waitFor { list.findViewById<View>(R.id.layout_decline)!!.isShown }

        list.findViewById<View>(R.id.layout_decline)!!.performClick()
        startedFrom(list, AcceptDeclineShiftsActivity::class.java)
        val reasonDialog = latestDialog()
        // Confirms with the reason left empty.
        reasonDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()

        // Another dialog replacing the reason dialog as the latest showing one is taken as the
        // app's answer; nothing here checks what it says.
        waitFor { latestDialog() !== reasonDialog }
        assertEquals(0, backend.requestCount("POST api/v2/ess/$EMPLOYEE_ID/shift/decline"))
        assertFalse(backend.shift(1)!!.declined)
    }

    @Test
    fun aSwapIsProposedToTheChosenColleagueWithANote() {
        shift(1, "Front counter")
        val list = openShiftList()
        openRow(list, "Front counter")
        // The notes request shows the detail has loaded before its toolbar menu is read.
        waitFor { backend.requestCount("GET api/v2/ess/$EMPLOYEE_ID/timeandattendance/shift/1/notes") > 0 }

        waitFor { menuItemShown(list, MENU_SWAP) }
        shadowOf(list).clickMenuItem(MENU_SWAP)
        val swap = startedFrom(list, CreateShiftSwapActivity::class.java)
        clickText(swap, "Swap with")
        // The colleague picker is started for a result but never built; the test answers it with
        // RESULT_OK and a SelectItem for the manager, as a chosen row would.
        val picker = shadowOf(swap).nextStartedActivityForResult
        shadowOf(swap).receiveResult(picker.intent, Activity.RESULT_OK,
            Intent().putExtra("item", SelectItem(MANAGER_EMPLOYEE_ID, PayrollBackend.MANAGER_NAME, true)))
        idle()
        swap.findViewById<EditText>(R.id.edt_value)!!.setText("Can you cover?")
        // The same item id on the swap screen submits the proposal with the chosen colleague and
        // the typed note.
        shadowOf(swap).clickMenuItem(MENU_SWAP)

        waitFor { backend.shift(1)!!.pendingSwap != null }
        assertEquals(MANAGER_EMPLOYEE_ID, backend.shift(1)!!.pendingSwap!!.toEmployeeId)
        assertEquals("Can you cover?", backend.shift(1)!!.pendingSwap!!.note)
        waitFor { swap.isFinishing }
    }

    @Test
    fun aSwapOfferedToMeIsAccepted() {
        // The shift belongs to the manager, with a swap from the manager to this employee; the
        // list shows it with a From: line.
        shift(7, "Drive-through", employeeId = MANAGER_EMPLOYEE_ID, swap = offeredToMe())
        val list = openShiftList()
        waitFor { list.texts().contains("From: ${PayrollBackend.MANAGER_NAME}") }

        list.findViewById<View>(R.id.layout_approve)!!.performClick()
        startedFrom(list, AcceptDeclineShiftsActivity::class.java)
        positiveButton().performClick()

        // Accepting leaves the swap on the shift with a changed status, whereas declining, in the
        // next test, removes it.
        waitFor { backend.shift(7)!!.pendingSwap?.status == 4 }
        assertEquals(1, backend.requestCount("POST api/v2/ess/$EMPLOYEE_ID/shift/swap/accept"))
    }

    @Test
    fun aSwapOfferedToMeIsDeclined() {
        shift(7, "Drive-through", employeeId = MANAGER_EMPLOYEE_ID, swap = offeredToMe())
        val list = openShiftList()
        waitFor { list.findViewById<View>(R.id.layout_decline)!!.isShown }

        list.findViewById<View>(R.id.layout_decline)!!.performClick()
        startedFrom(list, AcceptDeclineShiftsActivity::class.java)
        positiveButton().performClick()

        waitFor { backend.shift(7)!!.pendingSwap == null }
        assertEquals(1, backend.requestCount("POST api/v2/ess/$EMPLOYEE_ID/shift/swap/decline"))
    }

    @Test
    fun myOwnSwapProposalIsCancelled() {
        // A swap this employee proposed to the manager, without a note, makes the detail offer
        // cancelling instead of swapping.
        shift(1, "Front counter", swap = PayrollBackend.Swap(31, EMPLOYEE_ID, MANAGER_EMPLOYEE_ID, null, "${today}T08:00:00"))
        val list = openShiftList()
        openRow(list, "Front counter")
        waitFor { backend.requestCount("GET api/v2/ess/$EMPLOYEE_ID/timeandattendance/shift/1/notes") > 0 }

        waitFor { menuItemShown(list, MENU_CANCEL) && !menuItemShown(list, MENU_SWAP) }
        shadowOf(list).clickMenuItem(MENU_CANCEL)
        // Cancelling asks for confirmation first.
        positiveButton().performClick()

        waitFor { backend.shift(1)!!.pendingSwap == null }
        assertEquals(1, backend.requestCount("POST api/v2/ess/$EMPLOYEE_ID/shift/1/swap/cancel"))
    }

    /**
     * Swap 31 from the manager to this employee, with a note, dated today.
     */
    private fun offeredToMe() = PayrollBackend.Swap(31, MANAGER_EMPLOYEE_ID, EMPLOYEE_ID, "Family event", "${today}T08:00:00")

    // ---- helpers ----

    /** Logs in, opens the home screen and taps its next-shift tile: the list of the current period. */
    private fun openShiftList(): ShiftListActivity {
        app.logIn(EMPLOYEE_USERNAME)
        val home = Robolectric.buildActivity(DashboardActivity::class.java, Intent(app, DashboardActivity::class.java)).setup().get()
        shown = home
        var tile: View? = null
        // The tile is the first recycler row holding dash_next_shift_date; also() keeps it while
        // the wait tests it.
        waitFor { rows(home).firstOrNull { it.findViewById<View>(R.id.dash_next_shift_date) != null }.also { tile = it } != null }
        tile!!.performClick()
        val list = startedFrom(home, ShiftListActivity::class.java)
        // The header's date range is filled in once the list has loaded its period.
        waitFor { list.findViewById<TextView>(R.id.timesheet_list_dates)!!.text.isNotEmpty() }
        return list
    }

    /** Starts the activity [activity] has just started, as Android would. */
    private fun <T : Activity> startedFrom(activity: Activity, type: Class<T>): T {
        var intent: Intent? = null
        waitFor {
            // Drains the whole started-activity queue on each poll, keeping the first intent for
            // [type]; the others are dropped, so a second screen started at the same moment cannot
            // be fetched afterwards.
            generateSequence { shadowOf(activity).nextStartedActivity }.forEach { if (intent == null && it.component?.className == type.name) intent = it }
            intent != null
        }
        // setup() creates, starts, resumes and shows the activity; storing it in shown makes
        // idle() lay it out.
        return Robolectric.buildActivity(type, intent).setup().get().also { shown = it; idle() }
    }

    private fun openRow(list: Activity, text: String) {
        waitFor { list.texts().contains(text) }
        clickText(list, text)
        // The Add note row is taken as the sign that the detail is showing.
        waitFor { list.texts().contains("Add note") }
    }

    /** Taps the list row that shows [text]. */
    private fun clickText(activity: Activity, text: String) {
        var row: View? = null
        // The last row in tree order that shows [text] is tapped; rows are read again on each poll
        // until one appears.
        waitFor { rows(activity).lastOrNull { it.textsIn().contains(text) }.also { row = it } != null }
        row!!.performClick()
        idle()
    }

    private fun rows(activity: Activity): List<View> {
        val out = mutableListOf<View>()
        fun walk(view: View) {
            // Only direct children of a shown RecyclerView count as rows. Nothing inside them is
            // searched for nested lists, and a hidden list's rows are skipped, while other hidden
            // groups are still walked.
            if (view is RecyclerView && view.isShown) for (i in 0 until view.childCount) out += view.getChildAt(i)
            else if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        return out
    }

    /** Whether the toolbar's menu shows the item [id]. */
    private fun menuItemShown(activity: Activity, id: Int) =
        activity.findViewById<Toolbar>(R.id.toolbar)!!.menu.findItem(id)?.isVisible == true

    private fun latestDialog(): AlertDialog {
        var dialog: AlertDialog? = null
        // Only a showing AlertDialog is returned; a dismissed one, or a dialog of another kind,
        // keeps the wait going.
        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }.also { dialog = it } != null }
        return dialog!!
    }

    private fun positiveButton() = latestDialog().getButton(AlertDialog.BUTTON_POSITIVE)

    private fun idle() {
        ShadowLooper.idleMainLooper()
        // Steps the looper's clock by one 17 ms frame, which runs the paused frame callbacks due
        // by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17))
        // As MainScreenTest: one frame's layout of the shown screen's lists.
        fun layOut(view: View) {
            // Each RecyclerView is measured exactly at 1080 × 4000 px so the rows within that
            // height are bound; its children are not searched further.
            if (view is RecyclerView) {
                view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
                view.layout(0, 0, 1080, 4000)
            } else if (view is ViewGroup) for (i in 0 until view.childCount) layOut(view.getChildAt(i))
        }
        shown?.window?.decorView?.let { layOut(it) }
    }

    private fun waitFor(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            // idle() comes first, so the condition always sees the result of at least one frame.
            idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting; backend saw ${backend.requests}; shown: ${shown?.texts()}")
            // The wall-clock sleep lets the backend and the app's background threads move on,
            // since the looper's clock only moves in idle().
            Thread.sleep(20)
        }
    }

    /**
     * Toolbar item ids that the tests click and look up in the app's menus.
     */
    private companion object {
        const val MENU_SWAP = 10
        const val MENU_CANCEL = 11
    }
}

/**
 * Collects the text of every shown TextView under this view in tree order, EditTexts and empty
 * texts included, descending into lists too.
 */
private fun View.textsIn(): List<String> {
    val out = mutableListOf<String>()
    fun walk(view: View) {
        if (view is TextView && view.isShown) out += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
    }
    walk(this)
    return out
}

/**
 * Every shown text in the activity's window.
 */
private fun Activity.texts(): List<String> = window.decorView.textsIn()
