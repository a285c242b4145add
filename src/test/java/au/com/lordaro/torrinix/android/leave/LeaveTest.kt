/*
 * Drives the employee's leave screens through LeaveScreens, then checks both what the screens show
 * and what the PayrollBackend stub has recorded. JUnit makes a new instance for each test, so
 * every test gets its own started backend, an app from appAt for it, and a Screens helper. The
 * init block pauses the Choreographer and seeds the backend before any test body runs; @After
 * stops the backend. Every test logs in before it opens the list, and any data a test needs on the
 * first screen is added to the backend before that log-in.
 */
package au.com.lordaro.torrinix.android.leave

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import au.com.lordaro.torrinix.android.AppTestRunner
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.Screens
import au.com.lordaro.torrinix.android.allViews
import au.com.lordaro.torrinix.android.appAt
import au.com.lordaro.torrinix.android.logIn
import au.com.lordaro.torrinix.android.texts
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import stubs.backend.PayrollBackend
import stubs.backend.PayrollBackend.Companion.AU_BUSINESS_ID
import stubs.backend.PayrollBackend.Companion.EMPLOYEE_ID
import stubs.backend.PayrollBackend.Companion.EMPLOYEE_USERNAME
import java.io.File
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters

/** The employee's leave from the profile's Leave row, against the backend replacement. */
@RunWith(AppTestRunner::class)
class LeaveTest {

    /**
     * Started as the instance is built, so it is ready before the init block seeds it.
     */
    private val backend = PayrollBackend().start()
    /**
     * Handed to LeaveScreens, which uses it to build the main screen's Intent.
     */
    private val app = appAt(backend)
    private val screens = Screens(backend)
    private val leave = LeaveScreens(app, screens)
    /**
     * Passing the lambda by name leaves the timeout at Screens.waitFor's default.
     */
    private fun waitFor(condition: () -> Boolean) = screens.waitFor(condition = condition)
    /** A Monday two weeks or more ahead. */
    private val monday: LocalDate = LocalDate.now().plusWeeks(2).with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))

    /**
     * Frames run only as the test steps the clock through Screens, not on their own.
     */
    init {
        ShadowChoreographer.setPaused(true)
        // Every test here runs with allowEmployeeLeaveSelfService on for the AU business.
        backend.setFeature(AU_BUSINESS_ID, "allowEmployeeLeaveSelfService", true)
        // Category 7 is the id the submit test expects to be saved for "Annual Leave", and 8 is
        // the seeded request's "Personal Leave". The list prints each balance with two decimals,
        // so 38.5f is expected as "38.50 hours".
        backend.addLeaveBalance(PayrollBackend.LeaveBalance(EMPLOYEE_ID, 7, "Annual Leave", 38.5f))
        backend.addLeaveBalance(PayrollBackend.LeaveBalance(EMPLOYEE_ID, 8, "Personal Leave", 12f))
    }

    /**
     * Stops this test's backend so the next test starts with a fresh one.
     */
    @After
    fun stop() = backend.stop()

    @Test
    fun theListShowsTheBackendsBalancesAndRequests() {
        // Added before log-in so the list's first fetch already holds it: category 8, two days,
        // 15.2 hours, "Pending".
        backend.addLeaveRequest(PayrollBackend.LeaveRequest(1, EMPLOYEE_ID, "${monday}T00:00:00", "${monday.plusDays(1)}T00:00:00", 8,
            "Personal Leave", 15.2f, "Pending"))
        app.logIn(EMPLOYEE_USERNAME)

        val list = leave.openList()

        // The list fills in asynchronously; waiting for the request's status means both balances
        // and requests have arrived.
        waitFor { list.texts().contains("Pending") }
        val texts = list.texts()
        // Each balance is a name followed by its hours, so the four texts from "Annual Leave" on
        // are the two balances in order; texts.toString() prints every text if this fails.
        assertEquals(texts.toString(), listOf("Annual Leave", "38.50 hours", "Personal Leave", "12.00 hours"),
            texts.subList(texts.indexOf("Annual Leave"), texts.indexOf("Annual Leave") + 4))
        // "Personal Leave" shows twice, once as a balance and once on the request; its last place
        // after "Leave requests" puts the request under that heading.
        assertTrue(texts.toString(), texts.lastIndexOf("Personal Leave") > texts.indexOf("Leave requests"))
    }

    @Test
    fun aSubmittedRequestWithAnAttachmentReachesTheBackendWithTheTypedValues() {
        app.logIn(EMPLOYEE_USERNAME)
        val list = leave.openList()
        // openAdd waits for the add action to be visible before it clicks it.
        val form = leave.openAdd(list)

        leave.chooseCategory(form, "Annual Leave")
        leave.tap(form, "First day")
        leave.pickDate(form, monday)
        leave.tap(form, "Last day")
        leave.pickDate(form, monday.plusDays(1))
        waitFor { form.texts().contains("15.2 hours") }  // two working days of 7.6 hours
        // The form's only EditText is its notes field, which the backend has to receive as
        // "Beach".
        form.findViewById<RecyclerView>(R.id.recycler_view)!!.allViews().filterIsInstance<EditText>().single().setText("Beach")
        // The file's contents have no meaning here; they are only compared byte for byte once the
        // request is saved.
        val file = File(app.cacheDir, "certificate.pdf").apply { writeBytes(byteArrayOf(37, 80, 68, 70, 1, 2, 3)) }
        attach(form, file)
        leave.submit(form)

        // Resumes the list once the form is finishing, and only then is the backend read.
        leave.backToList(form)
        // single() also fails if the form posted more than one request.
        val saved = backend.leaveRequestsOf(EMPLOYEE_ID).single()
        // Both days go to the backend as midnight date-times.
        assertEquals("${monday}T00:00:00", saved.fromDate)
        assertEquals("${monday.plusDays(1)}T00:00:00", saved.toDate)
        // The id of the "Annual Leave" balance seeded in init.
        assertEquals(7L, saved.categoryId)
        // The estimate the form showed is what it saves.
        assertEquals(15.2f, saved.totalHours)
        assertEquals("Beach", saved.notes)
        assertEquals("Pending", saved.status)
        assertEquals("certificate.pdf", saved.attachment!!.fileName)
        // The attachment reaches the backend byte for byte.
        assertArrayEquals(file.readBytes(), saved.attachment!!.bytes)
        // The resumed list fetches again and now shows the new request.
        waitFor { list.texts().contains("Pending") }
    }

    @Test
    fun noCategoryOrALastDayBeforeTheFirstIsRefusedWithTheAppsMessage() {
        app.logIn(EMPLOYEE_USERNAME)
        val form = leave.openAdd(leave.openList())

        // The last day is set first, to the Monday, and the first day to the Wednesday after it,
        // so the range runs backwards.
        leave.tap(form, "Last day")
        leave.pickDate(form, monday)
        leave.tap(form, "First day")
        leave.pickDate(form, monday.plusDays(2))
        // Submitted with no category and the inverted range, to get both of the app's messages at
        // once.
        leave.submit(form)

        waitFor { form.texts().contains("First day must be before last day") }
        assertTrue(form.texts().contains("A category must be selected"))
        // The form stays open after the refusal.
        assertFalse(form.isFinishing)
        // Nothing was posted to the backend.
        assertEquals(0, backend.requestCount("POST api/v2/ess/$EMPLOYEE_ID/leave"))
        leave.chooseCategory(form, "Annual Leave")  // no estimate is asked for the inverted range
        // Choosing a category sends no estimate request while the range stays inverted.
        assertEquals(0, backend.requestCount("GET api/v2/ess/$EMPLOYEE_ID/leave/estimate"))
    }

    @Test
    fun editingPostsTheChangeAndCancellingTheDelete() {
        // One day, 7.6 hours, with notes, so the edit form has something to load and change.
        backend.addLeaveRequest(PayrollBackend.LeaveRequest(1, EMPLOYEE_ID, "${monday}T00:00:00", "${monday}T00:00:00", 7,
            "Annual Leave", 7.6f, "Pending", notes = "Beach"))
        app.logIn(EMPLOYEE_USERNAME)
        val list = leave.openList()

        // Tapping the request's row starts the form; openForm then pauses the list under it.
        leave.tap(list, "Pending")
        val edit = leave.openForm(list)
        // The stored notes appearing means the form has loaded the request.
        waitFor { edit.texts().contains("Beach") }
        edit.findViewById<RecyclerView>(R.id.recycler_view)!!.allViews().filterIsInstance<EditText>().single().setText("Beach, then the river")
        leave.submit(edit)
        leave.backToList(edit)
        // An edit is a POST to the request's own id, 1, and it is sent exactly once.
        assertEquals(1, backend.requestCount("POST api/v2/ess/$EMPLOYEE_ID/leave/1"))
        assertEquals("Beach, then the river", backend.leaveRequestsOf(EMPLOYEE_ID).single().notes)
        // Changing only the notes leaves the hours as they were.
        assertEquals(7.6f, backend.leaveRequestsOf(EMPLOYEE_ID).single().totalHours)

        // The same row again, this time to cancel the request.
        leave.tap(list, "Pending")
        val cancel = leave.openForm(list)
        leave.tap(cancel, "Delete leave")
        var confirm: AlertDialog? = null
        // The confirmation is the newest AlertDialog still showing; also() keeps it in confirm
        // when the wait ends.
        waitFor { ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing }.also { confirm = it } != null }
        // Confirming sends the cancellation; backToList then waits for the form to close.
        confirm!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        leave.backToList(cancel)
        // Cancelling keeps the request and sets its status to "Cancelled".
        assertEquals("Cancelled", backend.leaveRequestsOf(EMPLOYEE_ID).single().status)
        // The resumed list no longer shows a pending request.
        waitFor { !list.texts().contains("Pending") }
    }

    // ---- helpers ----

    /** Add attachment, Documents, then [file] handed back by the document picker. */
    private fun attach(activity: Activity, file: File) {
        // The row opens a dialog of sources; the item at position 2 is the one that starts the
        // document picker.
        leave.tap(activity, "Add attachment")
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 2, 2)
        // Lets the dialog's click start the picker before its intent is read.
        screens.idle()
        // The form started the picker for a result, which is then answered with the file's URI.
        val picker = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        // The attachment is in place once the form shows the file's name.
        waitFor { activity.texts().contains(file.name) }
    }
}
