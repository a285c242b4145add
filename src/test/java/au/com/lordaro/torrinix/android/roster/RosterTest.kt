/*
 * Drives the manager's roster screens against the PayrollBackend stub: listing the day's shifts,
 * searching by location, opening a shift, moving to the next day, showing costs, and adding,
 * editing and deleting an unavailability. Each test starts with openRoster, which logs the manager
 * in, switches to the manager role through the drawer and opens the Roster tab. The Screens helper
 * tracks the activity on show; each screen a test builds by hand must be set as shown, and
 * Robolectric only records started intents, so every follow-on screen is built from the intent it
 * was started with. The init block seeds two locations, a role and three shifts, two today and one
 * tomorrow, which the assertions rely on.
 */
package au.com.lordaro.torrinix.android.roster

import android.app.Activity
import au.com.lordaro.torrinix.android.textViews
import au.com.lordaro.torrinix.android.allViews
import au.com.lordaro.torrinix.android.texts
import au.com.lordaro.torrinix.android.Screens
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.view.GravityCompat
import au.com.lordaro.torrinix.android.AppTestRunner
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.appAt
import au.com.lordaro.torrinix.android.logIn
import au.com.lordaro.torrinix.android.picker.model.SelectItem
import au.com.lordaro.torrinix.android.picker.view.activity.SelectItemActivity
import au.com.lordaro.torrinix.android.profile.view.activity.DashboardActivity
import au.com.lordaro.torrinix.android.roster.view.activity.SearchRosterManagerActivity
import au.com.lordaro.torrinix.android.roster.view.fragment.RosterListFragment
import au.com.lordaro.torrinix.android.unavailability.view.activity.UnavailabilityActivity
import au.com.lordaro.torrinix.android.util.SessionPreferences
import androidx.appcompat.app.AlertDialog
import android.widget.EditText
import android.widget.Switch
import org.robolectric.shadows.ShadowDialog
import au.com.lordaro.torrinix.android.view.login.LogInActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import stubs.backend.PayrollBackend
import stubs.backend.PayrollBackend.Companion.AU_BUSINESS_ID
import stubs.backend.PayrollBackend.Companion.AU_BUSINESS_NAME
import stubs.backend.PayrollBackend.Companion.EMPLOYEE_ID
import stubs.backend.PayrollBackend.Companion.EMPLOYEE_NAME
import stubs.backend.PayrollBackend.Companion.MANAGER_EMPLOYEE_ID
import stubs.backend.PayrollBackend.Companion.MANAGER_NAME
import stubs.backend.PayrollBackend.Companion.MANAGER_USERNAME
import java.time.LocalDate

/** The manager's roster, from the manager's main screen, against the backend. */
@RunWith(AppTestRunner::class)
class RosterTest {

    /**
     * A fresh backend for each test, so request counts and seeded data start clean.
     */
    private val backend = PayrollBackend().start()
    private val app = appAt(backend)
    // The lists are laid out by hand between frames; their item animations are off, since an add
    // animation that ended on a frame after another screen was shown found its row detached.
    private val screens = Screens(backend) { activity ->
        activity.window.decorView.allViews().filterIsInstance<androidx.recyclerview.widget.RecyclerView>().onEach { it.itemAnimator = null }
    }
    /**
     * Delegates to screens.shown, so setting shown here sets it in Screens too.
     */
    private var shown: Activity? by screens::shown
    private fun idle() = screens.idle()
    /**
     * Waits up to ten seconds unless a test passes another timeout.
     */
    private fun waitFor(timeoutMs: Long = 10_000, condition: () -> Boolean) = screens.waitFor(timeoutMs, condition)
    private fun waitForStarted(activity: Activity, wanted: (Intent) -> Boolean) = screens.waitForStarted(activity, wanted)
    /**
     * Read once, so the seeded shifts and the expected unavailability dates fall on the same day.
     */
    private val today = LocalDate.now()

    /**
     * Seeds data for every test before any of them logs in.
     */
    init {
        // As in MainScreenTest: frames run only as the test steps the clock (see idle()).
        ShadowChoreographer.setPaused(true)
        // Location 11 is "Front counter" and 12 is "Bakehouse"; the search test picks 12 by id.
        backend.addLocation(PayrollBackend.Location(11, AU_BUSINESS_ID, "Front counter"))
        backend.addLocation(PayrollBackend.Location(12, AU_BUSINESS_ID, "Bakehouse"))
        // The role given to the employee's shift today, which the roster shows as "Barista".
        backend.addRole(PayrollBackend.Role(21, AU_BUSINESS_ID, "Barista", "#6D4C41"))
        // Shift 501 is the employee's shift today; the tap test expects this id in the intent it
        // opens.
        backend.addShift(PayrollBackend.Shift(501, EMPLOYEE_ID, "${today}T09:00:00", "${today}T17:30:00"))
        // Places shift 501 at the front counter in role 21.
        backend.place(501, PayrollBackend.Placement(AU_BUSINESS_ID, locationId = 11, roleId = 21))
        backend.addShift(PayrollBackend.Shift(502, MANAGER_EMPLOYEE_ID, "${today}T06:00:00", "${today}T14:00:00"))
        // The manager's shift today is at the Bakehouse with no role, so choosing location 12 in
        // the search leaves only the manager.
        backend.place(502, PayrollBackend.Placement(AU_BUSINESS_ID, locationId = 12))
        // Tomorrow's shift carries a note, which must be missing from today's roster and present
        // after the next-day arrow.
        backend.addShift(PayrollBackend.Shift(503, EMPLOYEE_ID, "${today.plusDays(1)}T10:00:00", "${today.plusDays(1)}T11:00:00", "Tomorrow's counter"))
    }

    /**
     * Stops this test's backend.
     */
    @After
    fun stop() = backend.stop()

    @Test
    fun theRosterTabShowsTheDaysShiftsFromTheBackend() {
        val home = openRoster()
        // Both of today's names showing means today's roster has loaded.
        waitFor { home.texts().containsAll(listOf(EMPLOYEE_NAME, MANAGER_NAME)) }
        val texts = home.texts()
        // Checked with contains, as a location may share its text with other words on the row.
        assertTrue(texts.toString(), texts.any { it.contains("Front counter") } && texts.any { it.contains("Bakehouse") })
        assertTrue(texts.toString(), texts.contains("Barista"))
        assertTrue(texts.toString(), texts.none { it.contains("Tomorrow's counter") })
        // At least one fetch went to the manager's roster endpoint for the business.
        assertTrue(backend.requestCount("GET api/v2/business/$AU_BUSINESS_ID/manager/rostershift/manage") >= 1)
    }

    @Test
    fun aLocationChosenInTheSearchNarrowsTheRoster() {
        val home = openRoster()
        waitFor { home.texts().contains(EMPLOYEE_NAME) }
        shadowOf(home).clickMenuItem(3)  // the roster's search action
        val searchIntent = waitForStarted(home) { it.component?.className == SearchRosterManagerActivity::class.java.name }
        // Built by hand from the started intent, then set as shown so Screens steps this screen.
        val search = Robolectric.buildActivity(SearchRosterManagerActivity::class.java, searchIntent).setup().get()
        shown = search
        // Both names showing means the search screen has loaded the unfiltered roster.
        waitFor { search.texts().containsAll(listOf("Location", EMPLOYEE_NAME, MANAGER_NAME)) }

        clickRowWith(search, "Location")
        val picker = waitForStarted(search) { it.component?.className == SelectItemActivity::class.java.name }
        // Answers the picker with location 12, "Bakehouse", as if the user had picked it.
        shadowOf(search).receiveResult(picker, Activity.RESULT_OK, Intent().putExtra("item", SelectItem(12, "Bakehouse", true)))

        // Only the manager's shift is at the Bakehouse, so the employee's name drops out of the
        // results.
        waitFor { search.texts().contains(MANAGER_NAME) && !search.texts().contains(EMPLOYEE_NAME) }
        assertTrue(search.texts().toString(), search.texts().contains("Bakehouse"))
    }

    @Test
    fun tappingAShiftOpensItsShiftScreen() {
        val home = openRoster()
        waitFor { home.texts().contains(EMPLOYEE_NAME) }
        // The employee's row today is shift 501.
        clickRowWith(home, EMPLOYEE_NAME)
        // Matched by the end of the class name alone.
        val opened = waitForStarted(home) { it.component?.className?.endsWith(".shift.view.activity.ShiftActivity") == true }
        // The started intent carries the tapped shift's id; 0 would mean it is missing.
        assertEquals(501L, opened.getLongExtra("shiftRequestId", 0))
    }

    @Test
    fun theNextDayArrowShowsTheNextDaysRoster() {
        val home = openRoster()
        waitFor { home.texts().contains(EMPLOYEE_NAME) }
        home.findViewById<View>(R.id.roster_list_next)!!.performClick()
        // Tomorrow's note shows and the manager, who works only today, is gone.
        waitFor { home.texts().any { it.contains("Tomorrow's counter") } && MANAGER_NAME !in home.texts() }
    }

    @Test
    fun shiftCostsShowOnlyOnceTheManagerTurnsThemOn() {
        // Re-places shift 501 with a cost before the roster opens, so the first fetch already has
        // it.
        backend.place(501, PayrollBackend.Placement(AU_BUSINESS_ID, locationId = 11, roleId = 21, cost = 123.5))
        val home = openRoster()
        waitFor { home.texts().contains(EMPLOYEE_NAME) }
        // The cost is hidden until the switch is turned on.
        assertTrue(home.texts().toString(), home.texts().none { it.contains("$123.50") })

        // The row holding the label is the label's parent, and its only Switch is the toggle.
        val toggleRow = home.textViews().first { it.text.toString() == "Show shift costs" }.parent as android.view.ViewGroup
        toggleRow.allViews().filterIsInstance<android.widget.Switch>().single().performClick()
        waitFor { home.texts().any { it.contains("$123.50") } }
    }

    /**
     * The unavailability is added for the employee, changed, then deleted, each step checked on
     * the backend.
     */
    @Test
    fun theManagerAddsEditsAndDeletesAnEmployeesUnavailability() {
        val home = openRoster()
        waitFor { home.texts().contains(EMPLOYEE_NAME) }
        shadowOf(home).clickMenuItem(2)  // the roster's add action, then "Unavailability" in its sheet
        // The sheet is the newest dialog; its list is measured and laid out by hand, since no
        // frames run on their own and its rows would otherwise be missing.
        val sheet = ShadowDialog.getLatestDialog().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)!!
        sheet.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        sheet.layout(0, 0, 800, 2000)
        generateSequence(sheet.allViews().filterIsInstance<TextView>().first { it.text == "Unavailability" } as View) { it.parent as? View }
            .first { it.parent === sheet }.performClick()
        // The sheet's row has already been clicked, so openForm only waits for the form it starts.
        val add = openForm(home)
        clickRowWith(add, "Employee")
        val picker = waitForStarted(add) { it.component?.className == SelectItemActivity::class.java.name }
        // Answers the Employee picker with the seeded employee.
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK, Intent().putExtra("item", SelectItem(EMPLOYEE_ID, EMPLOYEE_NAME, true)))
        waitFor { add.texts().contains(EMPLOYEE_NAME) }
        (add.textViews().first { it.text == "All day" }.parent as View).allViews().filterIsInstance<Switch>().single().performClick()
        // Lets the form apply the All day switch before the reason is typed.
        idle()
        // The form's only EditText holds the reason.
        add.findViewById<View>(R.id.recycler_view)!!.allViews().filterIsInstance<EditText>().single().setText("Dentist")
        idle()
        shadowOf(add).clickMenuItem(SAVE)
        // The form closes once the save has gone through.
        waitFor { add.isFinishing }
        // the employee's own list is this one
        val added = backend.unavailabilities(EMPLOYEE_ID).single()
        // All day runs from the start of today to 23:59:59, with the typed reason.
        assertEquals(listOf("${today}T00:00:00", "${today}T23:59:59", "Dentist"), listOf(added.fromDate, added.toDate, added.reason))

        // The form has closed, so the roster is the screen on show again.
        shown = home
        // Going a day ahead and back makes the roster show today again, now with the
        // unavailability as an All day row.
        home.findViewById<View>(R.id.roster_list_next)!!.performClick()
        idle()
        home.findViewById<View>(R.id.roster_list_previous)!!.performClick()
        waitFor { home.texts().contains("All day") }
        // The tap is passed as the action, so openForm does it and then waits for the form it
        // starts.
        val edit = openForm(home) { clickRowWith(home, "All day") }
        waitFor { edit.texts().contains("Dentist") }
        edit.findViewById<View>(R.id.recycler_view)!!.allViews().filterIsInstance<EditText>().single().setText("Dentist, then x-ray")
        idle()
        shadowOf(edit).clickMenuItem(SAVE)
        waitFor { edit.isFinishing }
        // An edit is exactly one PUT to the unavailability's own id for this employee.
        assertEquals(1, backend.requestCount("PUT api/v2/business/$AU_BUSINESS_ID/manager/$EMPLOYEE_ID/rostershift/unavailability/${added.id}"))
        // The changed reason replaced the old one and no second entry was added.
        assertEquals("Dentist, then x-ray", backend.unavailabilities(EMPLOYEE_ID).single().reason)

        shown = home
        // The same row again, now to delete it.
        val delete = openForm(home) { clickRowWith(home, "All day") }
        waitFor { delete.texts().contains("Delete unavailability") }
        clickRowWith(delete, "Delete unavailability")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The form closes once the deletion is confirmed and sent.
        waitFor { delete.isFinishing }
        // Deleting leaves the employee with no unavailability.
        assertTrue(backend.unavailabilities(EMPLOYEE_ID).isEmpty())
    }

    /** Does [action] on [from] (none: it has done it), then opens the unavailability form it starts. */
    private fun openForm(from: Activity, action: () -> Unit = {}): UnavailabilityActivity {
        // The action runs first, so the started intent is there when the wait looks for it.
        action()
        // Any class whose name begins with the form's name is accepted; the exact class named in
        // the intent is then built.
        val intent = waitForStarted(from) { it.component?.className?.startsWith(UnavailabilityActivity::class.java.name) == true }
        val type = Class.forName(intent.component!!.className).asSubclass(UnavailabilityActivity::class.java)
        // Set as shown, then stepped once so the form starts loading.
        return Robolectric.buildActivity(type, intent).setup().get().also { shown = it; idle() }
    }

    /** Logs the manager in, switches to the manager role from the drawer (as MainScreenTest) and opens the Roster tab. */
    private fun openRoster(): DashboardActivity {
        // Logs in as the manager before any screen is opened.
        app.logIn(MANAGER_USERNAME)
        val home = openMainScreen()
        // The drawer lists businesses, and picking one switches the app into that business's
        // manager role.
        home.drawerLayout.openDrawer(GravityCompat.START)
        var rows: List<TextView> = emptyList()
        // The texts are read inside the wait, so rows holds what the drawer showed when the
        // "Businesses" heading appeared.
        waitFor { drawerTexts(home).also { rows = it }.any { it.text == "Businesses" } }
        // Takes the business row under the "Businesses" heading, not some earlier text that
        // matches the name.
        val managerRow = rows.dropWhile { it.text != "Businesses" }.first { it.text == AU_BUSINESS_NAME }
        (managerRow.parent.parent as View).performClick()
        // The switch starts LogInActivity, and the chosen user then has a manager id.
        waitForStarted(home) { it.component?.className == LogInActivity::class.java.name }
        assertNotNull(SessionPreferences.getSelectedUser().managerId)

        // A fresh main screen, now in the manager role.
        val managerHome = openMainScreen()
        managerHome.bottomNavigationView.findViewById<View>(R.id.action_roster)!!.performClick()
        // The Roster tab is open once its RosterListFragment is attached.
        waitFor { managerHome.supportFragmentManager.fragments.any { it is RosterListFragment } }
        return managerHome
    }

    /**
     * Every main screen built here becomes the one on show.
     */
    private fun openMainScreen(): DashboardActivity =
        Robolectric.buildActivity(DashboardActivity::class.java, Intent(app, DashboardActivity::class.java)).setup().get()
            .also { shown = it }

    /** Taps the list row that shows [text] (the nearest view up from the text that takes taps). */
    private fun clickRowWith(activity: Activity, text: String) {
        // Fails with NoSuchElementException if no TextView has exactly this text.
        var view: View = activity.textViews().first { it.text.toString() == text }
        // Climbs from the text to the nearest view with a click listener, which can be the text
        // itself; that view is the row.
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
        // Lets the tap's effects run before the caller goes on.
        idle()
    }

    /**
     * SAVE is the id of the unavailability form's save item, which the tests click through the
     * shadow.
     */
    private companion object {
        /** The unavailability form's save action (Menu.FIRST + 9). */
        const val SAVE = 10
    }

    /**
     * Measures and lays out the drawer's list at 800 by 2000 on every call, since frames are
     * paused and its rows would not exist otherwise.
     */
    private fun drawerTexts(home: DashboardActivity): List<TextView> {
        val list = home.binding.navigationView.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)!!
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 800, 2000)
        // Only visible texts count, so hidden rows cannot match "Businesses" or the business name.
        return list.allViews().filterIsInstance<TextView>().filter { it.visibility == View.VISIBLE }
    }
}
