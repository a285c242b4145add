package au.com.lordaro.torrinix.android.leave

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import au.com.lordaro.torrinix.android.AppTestRunner
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.Screens
import au.com.lordaro.torrinix.android.allViews
import au.com.lordaro.torrinix.android.appAt
import au.com.lordaro.torrinix.android.leave.view.activity.LeaveActivity
import au.com.lordaro.torrinix.android.leave.view.fragment.AddEditLeaveFragment
import au.com.lordaro.torrinix.android.logIn
import au.com.lordaro.torrinix.android.picker.model.SelectItem
import au.com.lordaro.torrinix.android.picker.view.activity.SelectItemActivity
import au.com.lordaro.torrinix.android.profile.view.activity.DashboardActivity
import au.com.lordaro.torrinix.android.textViews
import au.com.lordaro.torrinix.android.texts
import au.com.lordaro.torrinix.android.view.main.profile.ProfileDetailActivity
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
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

/** The employee's leave (J37-J40) from the profile's Leave row, against the backend replacement. */
@RunWith(AppTestRunner::class)
class LeaveTest {

    private val backend = PayrollBackend().start()
    private val app = appAt(backend)
    private val screens = Screens(backend)
    private fun waitFor(condition: () -> Boolean) = screens.waitFor(condition = condition)
    /** A Monday two weeks or more ahead. */
    private val monday: LocalDate = LocalDate.now().plusWeeks(2).with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))

    init {
        ShadowChoreographer.setPaused(true)
        backend.setFeature(AU_BUSINESS_ID, "allowEmployeeLeaveSelfService", true)
        backend.addLeaveBalance(PayrollBackend.LeaveBalance(EMPLOYEE_ID, 7, "Annual Leave", 38.5f))
        backend.addLeaveBalance(PayrollBackend.LeaveBalance(EMPLOYEE_ID, 8, "Personal Leave", 12f))
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun theListShowsTheBackendsBalancesAndRequests() {
        backend.addLeaveRequest(PayrollBackend.LeaveRequest(1, EMPLOYEE_ID, "${monday}T00:00:00", "${monday.plusDays(1)}T00:00:00", 8,
            "Personal Leave", 15.2f, "Pending"))
        app.logIn(EMPLOYEE_USERNAME)

        val list = openList()

        waitFor { list.texts().contains("Pending") }
        val texts = list.texts()
        assertEquals(texts.toString(), listOf("Annual Leave", "38.50 hours", "Personal Leave", "12.00 hours"),
            texts.subList(texts.indexOf("Annual Leave"), texts.indexOf("Annual Leave") + 4))
        assertTrue(texts.toString(), texts.lastIndexOf("Personal Leave") > texts.indexOf("Leave requests"))
    }

    @Test
    fun aSubmittedRequestWithAnAttachmentReachesTheBackendWithTheTypedValues() {
        app.logIn(EMPLOYEE_USERNAME)
        val list = openList()
        val form = openAdd(list)

        chooseCategory(form, "Annual Leave")
        tap(form, "First day")
        pickDate(form, monday)
        tap(form, "Last day")
        pickDate(form, monday.plusDays(1))
        waitFor { form.texts().contains("15.2 hours") }  // two working days of 7.6 hours
        form.findViewById<RecyclerView>(R.id.recycler_view)!!.allViews().filterIsInstance<EditText>().single().setText("Beach")
        val file = File(app.cacheDir, "certificate.pdf").apply { writeBytes(byteArrayOf(37, 80, 68, 70, 1, 2, 3)) }
        attach(form, file)
        shadowOf(form).clickMenuItem(SUBMIT)

        backToList(form)
        val saved = backend.leaveRequestsOf(EMPLOYEE_ID).single()
        assertEquals("${monday}T00:00:00", saved.fromDate)
        assertEquals("${monday.plusDays(1)}T00:00:00", saved.toDate)
        assertEquals(7L, saved.categoryId)
        assertEquals(15.2f, saved.totalHours)
        assertEquals("Beach", saved.notes)
        assertEquals("Pending", saved.status)
        assertEquals("certificate.pdf", saved.attachment!!.fileName)
        assertArrayEquals(file.readBytes(), saved.attachment!!.bytes)
        waitFor { list.texts().contains("Pending") }
    }

    @Test
    fun noCategoryOrALastDayBeforeTheFirstIsRefusedWithTheAppsMessage() {
        app.logIn(EMPLOYEE_USERNAME)
        val form = openAdd(openList())

        tap(form, "Last day")
        pickDate(form, monday)
        tap(form, "First day")
        pickDate(form, monday.plusDays(2))
        shadowOf(form).clickMenuItem(SUBMIT)

        waitFor { form.texts().contains("First day must be before last day") }
        assertTrue(form.texts().contains("A category must be selected"))
        assertFalse(form.isFinishing)
        assertEquals(0, backend.requestCount("POST api/v2/ess/$EMPLOYEE_ID/leave"))
    }

    @Test
    fun editingPostsTheChangeAndCancellingTheDelete() {
        backend.addLeaveRequest(PayrollBackend.LeaveRequest(1, EMPLOYEE_ID, "${monday}T00:00:00", "${monday}T00:00:00", 7,
            "Annual Leave", 7.6f, "Pending", notes = "Beach"))
        app.logIn(EMPLOYEE_USERNAME)
        val list = openList()

        tap(list, "Pending")
        val edit = openForm(list)
        waitFor { edit.texts().contains("Beach") }
        edit.findViewById<RecyclerView>(R.id.recycler_view)!!.allViews().filterIsInstance<EditText>().single().setText("Beach, then the river")
        shadowOf(edit).clickMenuItem(SUBMIT)
        backToList(edit)
        assertEquals(1, backend.requestCount("POST api/v2/ess/$EMPLOYEE_ID/leave/1"))
        assertEquals("Beach, then the river", backend.leaveRequestsOf(EMPLOYEE_ID).single().notes)
        assertEquals(7.6f, backend.leaveRequestsOf(EMPLOYEE_ID).single().totalHours)

        tap(list, "Pending")
        val cancel = openForm(list)
        tap(cancel, "Delete leave")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        backToList(cancel)
        assertEquals("Cancelled", backend.leaveRequestsOf(EMPLOYEE_ID).single().status)
        waitFor { !list.texts().contains("Pending") }
    }

    // ---- helpers ----

    private lateinit var list: ActivityController<ProfileDetailActivity>

    /** Back on the list once [form] has closed: it resumes and shows what the backend holds now. */
    private fun backToList(form: Activity): ProfileDetailActivity {
        waitFor { form.isFinishing }
        return list.pause().resume().get().also { screens.shown = it }
    }

    /** The main screen, its Profile tab, then the Leave row: the list (profile type 5). */
    private fun openList(): ProfileDetailActivity {
        val home = Robolectric.buildActivity(DashboardActivity::class.java, Intent(app, DashboardActivity::class.java)).setup().get()
        screens.shown = home
        home.bottomNavigationView.findViewById<View>(R.id.action_profile)!!.performClick()
        waitFor { home.findViewById<View>(R.id.profile_leave_row)?.isShown == true }
        home.findViewById<View>(R.id.profile_leave_row)!!.performClick()
        val intent = screens.waitForStarted(home) { it.component?.className == ProfileDetailActivity::class.java.name }
        list = Robolectric.buildActivity(ProfileDetailActivity::class.java, intent).setup()
        return list.get().also { screens.shown = it }
    }

    /** The list's add action, then the form it opens. */
    private fun openAdd(list: Activity): LeaveActivity {
        waitFor { list.findViewById<Toolbar>(R.id.toolbar)!!.menu.findItem(ADD)?.isVisible == true }
        shadowOf(list).clickMenuItem(ADD)
        return openForm(list)
    }

    private fun openForm(from: Activity): LeaveActivity {
        val intent = screens.waitForStarted(from) { it.component?.className?.startsWith(LeaveActivity::class.java.name) == true }
        val type = Class.forName(intent.component!!.className).asSubclass(LeaveActivity::class.java)
        return Robolectric.buildActivity(type, intent).setup().get().also { screens.shown = it; waitFor { it.texts().size > 5 } }
    }

    /** Taps the list row that shows [text]. */
    private fun tap(activity: Activity, text: String) {
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)!!
        var view: TextView? = null
        waitFor { view = activity.textViews().firstOrNull { it.text.toString() == text }; view != null }
        generateSequence(view as View) { it.parent as? View }.first { it.parent === list }.performClick()
        screens.idle()
    }

    private fun pickDate(activity: LeaveActivity, date: LocalDate) {
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<AddEditLeaveFragment>().single()
        val dialog = fragment.childFragmentManager.fragments.filterIsInstance<DialogFragment>().last().dialog as DatePickerDialog
        dialog.updateDate(date.year, date.monthValue - 1, date.dayOfMonth)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        screens.idle()
    }

    /** Taps the Category row, then picks [name] from the SelectItemActivity it opens. */
    private fun chooseCategory(activity: Activity, name: String) {
        tap(activity, "Category")
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(SelectItemActivity::class.java.name, picker.intent.component?.className)
        val item = picker.intent.getParcelableArrayListExtra<SelectItem>("items")!!.first { it.name == name }
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra("item", item))
        screens.idle()
    }

    /** Add attachment, Documents, then [file] handed back by the document picker. */
    private fun attach(activity: Activity, file: File) {
        tap(activity, "Add attachment")
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 2, 2)
        screens.idle()
        val picker = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        waitFor { activity.texts().contains(file.name) }
    }

    private companion object {
        /** The list's add action (LeaveListFragment.MENU_ACTION_ADD) and the form's submit (LeaveActivity's only item). */
        const val ADD = 1
        const val SUBMIT = 10
    }
}
