/*
 * These tests cover the employee's unavailability list and form against the payroll backend stub.
 * Each test seeds the stub, logs in, and opens the list from the dashboard's profile row.
 * Robolectric only records activity starts, so each started activity is built from its captured
 * intent. The form is driven through helpers that find a view by its shown text and climb to the
 * RecyclerView row that holds it, and through the picker dialogs its dialog fragments show. Every
 * action ends in idle, and checks wait through waitFor, both of which go to Screens for the
 * activity in shown.
 */
package au.com.lordaro.torrinix.android.unavailability

import android.app.Activity
import au.com.lordaro.torrinix.android.textViews
import au.com.lordaro.torrinix.android.allViews
import au.com.lordaro.torrinix.android.texts
import au.com.lordaro.torrinix.android.Screens
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import au.com.lordaro.torrinix.android.AppTestRunner
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.appAt
import au.com.lordaro.torrinix.android.logIn
import au.com.lordaro.torrinix.android.profile.view.activity.DashboardActivity
import au.com.lordaro.torrinix.android.unavailability.view.activity.UnavailabilityActivity
import au.com.lordaro.torrinix.android.view.main.profile.ProfileDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
 * The employee's unavailability, from the profile's Unavailability row, against the
 * backend replacement.
 */
@RunWith(AppTestRunner::class)
class UnavailabilityTest {

    /**
     * A new stub for each test instance, stopped after the test.
     */
    private val backend = PayrollBackend().start()
    private val app = appAt(backend)
    private val screens = Screens(backend)
    /**
     * Delegates to screens.shown, so assigning here changes which activity Screens steps. Tests
     * set it back to the list after a form finishes so that the list's refresh can run.
     */
    private var shown: Activity? by screens::shown
    private fun idle() = screens.idle()
    private fun waitFor(timeoutMs: Long = 10_000, condition: () -> Boolean) = screens.waitFor(timeoutMs, condition)
    private fun waitForStarted(activity: Activity, wanted: (Intent) -> Boolean) = screens.waitForStarted(activity, wanted)
    /**
     * Fourteen days ahead keeps the form's dates in the future. The cut-off test picks two days
     * ahead instead, to fall inside its 7-day cut-off.
     */
    private val day: LocalDate = LocalDate.now().plusDays(14)

    init {
        // Branding is applied again on every layout of the toolbar (see MainScreenTest): frames
        // run only as the tests step the clock.
        ShadowChoreographer.setPaused(true)
        // On by default for every test; the test that needs it off overrides it before logging in.
        backend.setFeature(AU_BUSINESS_ID, "allowEmployeeToSetUnavailability", true)
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun theListShowsTheBackendsUnavailabilities() {
        // The id passed is 0; the edit test uses the id addUnavailability returns for the request
        // paths.
        backend.addUnavailability(PayrollBackend.Unavailability(0, EMPLOYEE_ID, "${day}T09:00:00", "${day}T17:00:00", reason = "Dentist"))
        // Recurring on Tuesdays from 00:00 to 23:59:59, which the list shows as Every Tuesday and
        // All day, on an ongoing basis.
        backend.addUnavailability(PayrollBackend.Unavailability(0, EMPLOYEE_ID, "${day}T00:00:00", "${day}T23:59:59",
            recurring = true, recurringDay = "Tuesday"))
        app.logIn(EMPLOYEE_USERNAME)

        val list = openList()

        // The one-off entry's time range shows once the list has loaded; the assertions then pass
        // the full text list as their message.
        waitFor { list.texts().any { it.contains("9:00 am - 5:00 pm") } }
        assertTrue(list.texts().toString(), list.texts().contains("Dentist"))
        assertTrue(list.texts().toString(), list.texts().contains("Every Tuesday"))
        assertTrue(list.texts().toString(), list.texts().contains("All day, on an ongoing basis"))
        waitFor { list.findViewById<Toolbar>(R.id.toolbar)!!.menu.findItem(ADD)?.isVisible == true }
    }

    @Test
    fun addingAOneOffUnavailabilityPostsItAndTheListShowsIt() {
        app.logIn(EMPLOYEE_USERNAME)
        val list = openList()
        waitFor { list.findViewById<Toolbar>(R.id.toolbar)!!.menu.findItem(ADD)?.isVisible == true }
        // The menu click runs inside openForm, so the started intent is looked for only after the
        // click.
        val form = openForm(list) { shadowOf(list).clickMenuItem(ADD) }

        click(form, "Date")
        pickDate(form, day)
        // From and To share one two-value row; From is its left half and To its right.
        clickSide(form, "From", left = true)
        pickTime(form, 9, 30)
        clickSide(form, "To", left = false)
        pickTime(form, 13, 0)
        type(form, "Uni exam")
        shadowOf(form).clickMenuItem(SAVE)

        waitFor { form.isFinishing }
        // single throws unless the stub holds exactly one record; the picked 9:30 comes back with
        // zero seconds, as T09:30:00.
        val saved = backend.unavailabilities(EMPLOYEE_ID).single()
        assertEquals("${day}T09:30:00", saved.fromDate)
        assertEquals("${day}T13:00:00", saved.toDate)
        assertEquals("Uni exam", saved.reason)
        assertFalse(saved.recurring)
        // The form has finished, so Screens goes back to stepping the list while it refreshes.
        shown = list
        waitFor { list.texts().contains("Uni exam") }
    }

    @Test
    fun aRecurringAllDayUnavailabilityIsPostedWithItsWeekday() {
        app.logIn(EMPLOYEE_USERNAME)
        val list = openList()
        waitFor { list.findViewById<Toolbar>(R.id.toolbar)!!.menu.findItem(ADD)?.isVisible == true }
        val form = openForm(list) { shadowOf(list).clickMenuItem(ADD) }

        // Switching to ongoing swaps the form's rows to Every, From and Until.
        toggle(form, "On an ongoing basis")
        click(form, "Every")
        chooseFromList(form, "Wednesday")
        clickSide(form, "From", left = true)
        pickDate(form, day)
        clickSide(form, "Until", left = false)
        pickDate(form, day.plusWeeks(8))
        // With All day on, fromDate and toDate cover the whole start day (T00:00:00 to T23:59:59),
        // while endDate holds the Until date, eight weeks on, at midnight.
        toggle(form, "All day")
        shadowOf(form).clickMenuItem(SAVE)

        waitFor { form.isFinishing }
        val saved = backend.unavailabilities(EMPLOYEE_ID).single()
        assertTrue(saved.recurring)
        assertEquals("Wednesday", saved.recurringDay)
        assertEquals("${day}T00:00:00", saved.fromDate)
        assertEquals("${day}T23:59:59", saved.toDate)
        assertEquals("${day.plusWeeks(8)}T00:00:00", saved.endDate)
        assertTrue(saved.isAllDay)
    }

    @Test
    fun editingSendsThePutAndDeletingTheDelete() {
        val id = backend.addUnavailability(PayrollBackend.Unavailability(0, EMPLOYEE_ID, "${day}T09:00:00", "${day}T17:00:00", reason = "Dentist"))
        app.logIn(EMPLOYEE_USERNAME)
        val list = openList()
        waitFor { list.texts().contains("Dentist") }
        // An entry opens once the business's leave to set it has come (the Add action shows with it).
        waitFor { list.findViewById<Toolbar>(R.id.toolbar)!!.menu.findItem(ADD)?.isVisible == true }

        // The tap goes to the text's parent, the row's container.
        val edit = openForm(list) { (textView(list, "Dentist").parent as View).performClick() }
        waitFor { edit.texts().contains("Dentist") }
        type(edit, "Dentist, then the orthodontist")
        shadowOf(edit).clickMenuItem(SAVE)
        waitFor { edit.isFinishing }
        // Exactly one PUT to this id. The unchanged fromDate shows that the edit keeps the fields
        // it did not touch.
        assertEquals(1, backend.requestCount("PUT api/v2/ess/$EMPLOYEE_ID/unavailability/$id"))
        assertEquals("Dentist, then the orthodontist", backend.unavailabilities(EMPLOYEE_ID).single().reason)
        assertEquals("${day}T09:00:00", backend.unavailabilities(EMPLOYEE_ID).single().fromDate)

        shown = list
        waitFor { list.texts().contains("Dentist, then the orthodontist") }
        // The delete runs in a new form activity, built from a new intent after tapping the
        // renamed entry.
        val delete = openForm(list) { (textView(list, "Dentist, then the orthodontist").parent as View).performClick() }
        waitFor { delete.texts().contains("Delete unavailability") }
        click(delete, "Delete unavailability")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { delete.isFinishing }
        assertEquals(1, backend.requestCount("DELETE api/v2/ess/$EMPLOYEE_ID/unavailability/$id"))
        assertTrue(backend.unavailabilities(EMPLOYEE_ID).isEmpty())
    }

    @Test
    fun aToTimeBeforeTheFromTimeIsRefusedAndNothingIsSent() {
        app.logIn(EMPLOYEE_USERNAME)
        val list = openList()
        waitFor { list.findViewById<Toolbar>(R.id.toolbar)!!.menu.findItem(ADD)?.isVisible == true }
        val form = openForm(list) { shadowOf(list).clickMenuItem(ADD) }

        click(form, "Date")
        pickDate(form, day)
        clickSide(form, "From", left = true)
        // From 17:00 and To 09:00 put To before From, so save must refuse the entry without a
        // POST.
        pickTime(form, 17, 0)
        clickSide(form, "To", left = false)
        pickTime(form, 9, 0)
        shadowOf(form).clickMenuItem(SAVE)

        // The search covers the whole decor view, so the message is found wherever the form shows
        // it.
        waitFor { form.window.decorView.allViews().any { it is TextView && it.text.toString() == "To time must be after From time" } }
        assertFalse(form.isFinishing)
        assertEquals(0, backend.requestCount("POST api/v2/ess/$EMPLOYEE_ID/unavailability"))
    }

    @Test
    fun aDaySoonerThanTheBusinessCutOffIsRefused() {
        backend.setFeature(AU_BUSINESS_ID, "unavailabilityCutOff", 7)
        app.logIn(EMPLOYEE_USERNAME)
        val list = openList()
        waitFor { list.findViewById<Toolbar>(R.id.toolbar)!!.menu.findItem(ADD)?.isVisible == true }
        val form = openForm(list) { shadowOf(list).clickMenuItem(ADD) }

        click(form, "Date")
        // Two days ahead is sooner than the 7-day cut-off set above.
        pickDate(form, LocalDate.now().plusDays(2))
        // Only the date and All day are set before save.
        toggle(form, "All day")
        shadowOf(form).clickMenuItem(SAVE)

        waitFor { form.window.decorView.allViews().any { it is TextView && it.text.toString() == "Unavailability must be set at least 7 days in advance" } }
        assertEquals(0, backend.requestCount("POST api/v2/ess/$EMPLOYEE_ID/unavailability"))
    }

    @Test
    fun withoutTheBusinessesLeaveToSetItAddIsHiddenAndAnEntryOnlyWarns() {
        backend.setFeature(AU_BUSINESS_ID, "allowEmployeeToSetUnavailability", false)
        backend.addUnavailability(PayrollBackend.Unavailability(0, EMPLOYEE_ID, "${day}T09:00:00", "${day}T17:00:00", reason = "Dentist"))
        app.logIn(EMPLOYEE_USERNAME)
        val list = openList()
        waitFor { list.texts().contains("Dentist") }

        // Waiting for the item to exist first means the next assert checks a hidden item rather
        // than one not yet inflated.
        waitFor { list.findViewById<Toolbar>(R.id.toolbar)!!.menu.findItem(ADD) != null }
        assertFalse(list.findViewById<Toolbar>(R.id.toolbar)!!.menu.findItem(ADD).isVisible)
        (textView(list, "Dentist").parent as View).performClick()
        idle()
        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        // The sequence reads started intents until null, so every start is checked. None may be
        // the form class or a class whose name begins with it.
        assertTrue(generateSequence { shadowOf(list).nextStartedActivity }.none { it.component?.className?.startsWith(UnavailabilityActivity::class.java.name) == true })
    }

    // ---- helpers ----

    /** The main screen, its Profile tab, then the Unavailability row: the list (profile type 6). */
    private fun openList(): ProfileDetailActivity {
        val home = Robolectric.buildActivity(DashboardActivity::class.java, Intent(app, DashboardActivity::class.java)).setup().get()
        shown = home
        home.bottomNavigationView.findViewById<View>(R.id.action_profile)!!.performClick()
        // The row shows only after the profile tab has drawn.
        waitFor { home.findViewById<View>(R.id.profile_unavailability_row)?.isShown == true }
        home.findViewById<View>(R.id.profile_unavailability_row)!!.performClick()
        val intent = waitForStarted(home) { it.component?.className == ProfileDetailActivity::class.java.name }
        return Robolectric.buildActivity(ProfileDetailActivity::class.java, intent).setup().get().also { shown = it }
    }

    /** Does [action] on [from], then opens the unavailability form it starts. */
    private fun openForm(from: Activity, action: () -> Unit): UnavailabilityActivity {
        action()
        idle()
        // startsWith also accepts classes whose name begins with the form's, such as nested ones.
        // The next line loads the exact class, and asSubclass throws unless it extends
        // UnavailabilityActivity.
        val intent = waitForStarted(from) { it.component?.className?.startsWith(UnavailabilityActivity::class.java.name) == true }
        val type = Class.forName(intent.component!!.className).asSubclass(UnavailabilityActivity::class.java)
        // The idle after setup lets the form's first content land before the test uses it.
        return Robolectric.buildActivity(type, intent).setup().get().also { shown = it; idle() }
    }

    /**
     * !! throws if the activity has no recycler_view.
     */
    private fun rows(activity: Activity) = activity.findViewById<RecyclerView>(R.id.recycler_view)!!

    private fun textView(activity: Activity, text: String): TextView {
        var found: TextView? = null
        // This polls until a TextView with exactly this text appears, so content that loads later
        // is waited for too; waitFor times out otherwise.
        waitFor { found = activity.textViews().firstOrNull { it.text.toString() == text }; found != null }
        return found!!
    }

    /** Taps the row of the form showing [key]. */
    private fun click(activity: Activity, key: String) {
        val list = rows(activity)
        val view = textView(activity, key)
        // Climbs from the text to the ancestor whose parent is the list, which is the row item.
        // first throws if the text is not inside the list.
        generateSequence(view as View) { it.parent as? View }.first { it.parent === list }.performClick()
        idle()
    }

    /** Taps the left or right half of a two-value row whose half shows [key]. */
    private fun clickSide(activity: Activity, key: String, left: Boolean) {
        val id = if (left) R.id.view_1_wrapper else R.id.view_2_wrapper
        // The same label can appear in several rows. Of all TextViews with the key, this takes the
        // first inside the wanted half's wrapper, so a matching label elsewhere is passed over.
        val view = activity.textViews().filter { it.text.toString() == key }
            .mapNotNull { t -> generateSequence(t as View) { it.parent as? View }.firstOrNull { it.id == id } }.first()
        view.performClick()
        idle()
    }

    private fun toggle(activity: Activity, key: String) {
        val row = generateSequence(textView(activity, key) as View) { it.parent as? View }.first { it.parent === rows(activity) }
        // performClick on the row's Switch flips its checked state.
        row.findViewById<Switch>(R.id.switch_view)!!.performClick()
        idle()
    }

    private fun type(activity: Activity, text: String) {
        // single requires the form to hold exactly one EditText; setText replaces its whole
        // content.
        val edit = rows(activity).allViews().filterIsInstance<EditText>().single()
        edit.setText(text)
        idle()
    }

    private fun shownDialog(activity: AppCompatActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last().dialog!!

    private fun pickDate(activity: AppCompatActivity, date: LocalDate) {
        val dialog = shownDialog(activity) as DatePickerDialog
        // The picker's months start at zero, so monthValue is lowered by one; March, value 3, is
        // passed as 2.
        dialog.updateDate(date.year, date.monthValue - 1, date.dayOfMonth)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    private fun pickTime(activity: AppCompatActivity, hour: Int, minute: Int) {
        val dialog = shownDialog(activity) as TimePickerDialog
        // The hour is on a 24-hour clock, so 5 pm is 17.
        dialog.updateTime(hour, minute)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    /** Taps [choice] in the list dialog shown. */
    private fun chooseFromList(activity: AppCompatActivity, choice: String) {
        val dialog = shownDialog(activity)
        val list = dialog.findViewById<RecyclerView>(R.id.recycler_view)!!
        // The dialog's list is measured and laid out by hand at 800 by 2000 px so that it makes
        // its rows and the choice can be found among them.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 800, 2000)
        val text = list.allViews().filterIsInstance<TextView>().first { it.text.toString() == choice }
        generateSequence(text as View) { it.parent as? View }.first { it.parent === list }.performClick()
        idle()
    }

    private companion object {
        /** The list's add action (UnavailabilityListFragment.MENU_ADD). */
        const val ADD = 1
        /** The form's save action (Menu.FIRST + 9). */
        const val SAVE = 10
    }
}
