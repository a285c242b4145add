/*
 * Tests the personal details and emergency contact screens end to end under Robolectric against
 * the stub backend. Each test logs in and reaches a detail screen through openFromProfile, and
 * edit screens are opened by tapping a shown text through open(). Robolectric does not deliver
 * activity results itself, so pick() and the gender test capture each picker's result and hand it
 * to the edit screen with receiveResult. Saving goes through the SAVE menu item, and the backend's
 * request counts and stored fields are then checked. The delegated `shown` property tells screens
 * which activity is being driven, and the tests switch it as they move between screens.
 */
package au.com.lordaro.torrinix.android.employeedetails

import android.app.Activity
import au.com.lordaro.torrinix.android.textViews
import au.com.lordaro.torrinix.android.allViews
import au.com.lordaro.torrinix.android.texts
import au.com.lordaro.torrinix.android.Screens
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import au.com.lordaro.torrinix.android.AppTestRunner
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.appAt
import au.com.lordaro.torrinix.android.emergencycontact.view.activity.EditEmergencyContactDetailActivity
import au.com.lordaro.torrinix.android.employeedetails.view.activity.EditEmployeeDetailActivity
import au.com.lordaro.torrinix.android.logIn
import au.com.lordaro.torrinix.android.picker.view.activity.AddressPickerActivity
import au.com.lordaro.torrinix.android.picker.view.activity.AddressPickerUkActivity
import au.com.lordaro.torrinix.android.picker.view.activity.SuburbPickerActivity
import au.com.lordaro.torrinix.android.picker.view.activity.SelectItemActivity
import au.com.lordaro.torrinix.android.profile.view.activity.DashboardActivity
import au.com.lordaro.torrinix.android.view.main.profile.ProfileDetailActivity
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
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
import stubs.backend.PayrollBackend.Companion.UK_BUSINESS_ID
import stubs.backend.PayrollBackend.Companion.UK_EMPLOYEE_ID
import stubs.backend.PayrollBackend.Companion.UK_EMPLOYEE_USERNAME

/**
 * Personal details (profile row 0) and emergency contacts (profile row 7), opened from the profile
 * tab of the main screen as a user would, against the backend replacement; the address pickers the
 * residential address edit opens and the remote flag that decides the UK one.
 */
@RunWith(AppTestRunner::class)
class PersonalDetailsTest {

    private val backend = PayrollBackend().start()
    private val app = appAt(backend)
    private val screens = Screens(backend)
    /**
     * A delegated property: reading or writing shown reads or writes screens.shown directly, so
     * the helpers and screens always agree on the current activity.
     */
    private var shown: Activity? by screens::shown
    private fun idle() = screens.idle()
    /**
     * Ten seconds is the default passed on to screens.waitFor unless a caller gives its own
     * timeout.
     */
    private fun waitFor(timeoutMs: Long = 10_000, condition: () -> Boolean) = screens.waitFor(timeoutMs, condition)
    private fun waitForStarted(activity: Activity, wanted: (Intent) -> Boolean) = screens.waitForStarted(activity, wanted)

    init {
        // As in MainScreenTest: frames run only as the tests step the clock (see idle()).
        ShadowChoreographer.setPaused(true)
    }

    @After
    fun stop() = backend.stop()

    /**
     * The username is awaited first as the sign that the fetch has arrived. The address is matched
     * by prefix because the shown line may carry more after the postcode. Exactly one GET shows
     * that the details were fetched once.
     */
    @Test
    fun myDetailsShowTheBackendsValues() {
        app.logIn(EMPLOYEE_USERNAME)

        val details = openFromProfile(R.id.profile_my_details_row)

        waitFor { details.texts().contains(EMPLOYEE_USERNAME) }
        val texts = details.texts()
        assertTrue(texts.toString(), texts.contains("Emma Employee"))
        assertTrue(texts.toString(), texts.contains("Female"))
        assertTrue(texts.toString(), texts.any { it.startsWith("1 George Street, Sydney, NSW, 2000") })
        assertEquals(1, backend.requestCount("GET api/v2/ess/$EMPLOYEE_ID/personaldetails"))
    }

    /**
     * allowEmployeeSelfEditing is left unset here, and that alone makes the screen view-only.
     */
    @Test
    fun withoutSelfEditingTheDetailsAreViewOnlyWithNoEditLinks() {
        app.logIn(EMPLOYEE_USERNAME)

        val details = openFromProfile(R.id.profile_my_details_row)

        waitFor { details.texts().contains(EMPLOYEE_USERNAME) }
        assertTrue(details.findViewById<View>(R.id.txt_view_only)!!.isShown)
        assertFalse(details.texts().toString(), details.texts().contains("Update contact details"))
    }

    @Test
    fun anEditedEmailIsSavedAtTheBackend() {
        // The feature is set before the login, which is also the order every editing test uses.
        backend.setFeature(AU_BUSINESS_ID, "allowEmployeeSelfEditing", true)
        app.logIn(EMPLOYEE_USERNAME)
        val details = openFromProfile(R.id.profile_my_details_row)

        val edit = open(details, "Update contact details", EditEmployeeDetailActivity::class.java)
        // The test waits for the loaded email before typing, so that a late load cannot overwrite
        // the typed text.
        waitFor { field(edit, "Email")?.editText?.text?.toString() == EMPLOYEE_USERNAME }
        field(edit, "Email")!!.editText!!.setText("emma@harbourbakery.example")
        // Lets queued work and frames run, so the edit screen takes in the change before Save is
        // clicked.
        idle()
        shadowOf(edit).clickMenuItem(SAVE)

        waitFor { backend.requestCount("PUT api/v2/ess/$EMPLOYEE_ID/personaldetails") == 1 }
        waitFor { edit.isFinishing }
        assertEquals("emma@harbourbakery.example", backend.personalDetails(EMPLOYEE_ID)["email"])
        // The mobile number is unchanged, which shows that the PUT sends the untouched fields back
        // with the edited one.
        assertEquals("+61412345678", backend.personalDetails(EMPLOYEE_ID)["mobilePhone"])
        // the details screen shows the new address once the save has fetched the details again
        shown = details
        waitFor { details.texts().contains("emma@harbourbakery.example") }
    }

    @Test
    fun aGenderChosenFromTheListIsSavedAtTheBackend() {
        backend.setFeature(AU_BUSINESS_ID, "allowEmployeeSelfEditing", true)
        app.logIn(EMPLOYEE_USERNAME)
        val details = openFromProfile(R.id.profile_my_details_row)

        // Tapping the shown gender on the details screen opens the edit screen; tapping it again
        // there opens the list picker.
        val edit = open(details, "Female", EditEmployeeDetailActivity::class.java)
        waitFor { edit.texts().contains("Female") }
        clickText(edit, "Female")
        val pick = waitForStarted(edit) { it.component?.className == SelectItemActivity::class.java.name }
        val list = Robolectric.buildActivity(SelectItemActivity::class.java, pick).setup().get()
        shown = list
        waitFor { list.texts().contains("Male") }
        clickText(list, "Male")
        // The picker reports RESULT_OK only after an item is chosen; its result intent is then
        // passed to the edit screen as if Android had returned it.
        waitFor { shadowOf(list).resultCode == Activity.RESULT_OK }
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, shadowOf(list).resultIntent)
        shown = edit
        waitFor { edit.texts().contains("Male") }
        shadowOf(edit).clickMenuItem(SAVE)

        waitFor { backend.requestCount("PUT api/v2/ess/$EMPLOYEE_ID/personaldetails") == 1 }
        // One genders lookup shows that the list came from the backend. The email staying as it
        // was shows that only the gender changed.
        assertEquals(1, backend.requestCount("GET api/v2/lookupdata/genders"))
        assertEquals("Male", backend.personalDetails(EMPLOYEE_ID)["gender"])
        assertEquals(EMPLOYEE_USERNAME, backend.personalDetails(EMPLOYEE_ID)["email"])
    }

    @Test
    fun leavingWithUnsavedChangesAsksAndDiscardingSendsNothing() {
        backend.setFeature(AU_BUSINESS_ID, "allowEmployeeSelfEditing", true)
        app.logIn(EMPLOYEE_USERNAME)
        val details = openFromProfile(R.id.profile_my_details_row)
        val edit = open(details, "Update contact details", EditEmployeeDetailActivity::class.java)
        waitFor { field(edit, "Email")?.editText?.text?.toString() == EMPLOYEE_USERNAME }
        field(edit, "Email")!!.editText!!.setText("typo@example")
        idle()

        // onBackPressed with a pending change should show a confirmation; idle() lets that dialog
        // appear before it is read.
        edit.onBackPressed()
        idle()
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(ask.isShowing)
        // The negative button discards the change; the asserts below show that the screen closes
        // and no PUT is sent.
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle()

        assertTrue(edit.isFinishing)
        assertEquals(0, backend.requestCount("PUT api/v2/ess/$EMPLOYEE_ID/personaldetails"))
        assertEquals(EMPLOYEE_USERNAME, backend.personalDetails(EMPLOYEE_ID)["email"])
    }

    @Test
    fun emergencyContactsAreShownAndAnEditIsSavedAtTheBackend() {
        backend.setFeature(AU_BUSINESS_ID, "allowEmployeeSelfEditing", true)
        app.logIn(EMPLOYEE_USERNAME)
        val contacts = openFromProfile(R.id.profile_emergency_contacts_row)
        waitFor { contacts.texts().contains("Paula Parent") }
        assertTrue(contacts.texts().toString(), contacts.texts().contains("Mother"))

        val edit = open(contacts, "Update primary contact", EditEmergencyContactDetailActivity::class.java)
        // The contact's name is awaited before editing, so the form is filled before the
        // relationship is replaced.
        waitFor { field(edit, "Name")?.editText?.text?.toString() == "Paula Parent" }
        field(edit, "Relationship")!!.editText!!.setText("Aunt")
        idle()
        shadowOf(edit).clickMenuItem(SAVE)

        waitFor { backend.requestCount("PUT api/v2/ess/$EMPLOYEE_ID/emergencycontacts") == 1 }
        waitFor { edit.isFinishing }
        val primary = backend.emergencyContact(EMPLOYEE_ID, "primaryEmergencyContact")!!
        assertEquals("Aunt", primary["relationship"])
        assertEquals("Paula Parent", primary["name"])
        // The secondary contact stays null, so saving the primary contact does not create a second
        // one.
        assertEquals(null, backend.emergencyContact(EMPLOYEE_ID, "secondaryEmergencyContact"))
        shown = contacts
        waitFor { contacts.texts().contains("Aunt") }
    }

    @Test
    fun anAddressLookedUpFromTypedTextIsSavedAtTheBackend() {
        backend.setFeature(AU_BUSINESS_ID, "allowEmployeeSelfEditing", true)
        app.logIn(EMPLOYEE_USERNAME)
        val details = openFromProfile(R.id.profile_my_details_row)
        val edit = open(details, "Update residential address", EditEmployeeDetailActivity::class.java)

        // Types a query into the address picker and chooses one suggestion; the edit screen then
        // fills the suburb and the first address line from it.
        val address = pick(edit, "Look up address", AddressPickerActivity::class.java, "harbour 2000", "12 Harbour Street, Haymarket NSW, Australia")
        waitFor { field(edit, "Suburb")?.editText?.text?.toString() == "Haymarket" }
        assertEquals("12 Harbour Street", field(edit, "Address line 1")!!.editText!!.text.toString())
        shadowOf(edit).clickMenuItem(SAVE)

        waitFor { backend.requestCount("PUT api/v2/ess/$EMPLOYEE_ID/personaldetails") == 1 }
        @Suppress("UNCHECKED_CAST")
        val saved = backend.personalDetails(EMPLOYEE_ID)["residentialAddress"] as Map<String, Any?>
        // The suburb id arrives as a Long (3001L), and the country id is stored as a code
        // alongside the state and postcode.
        assertEquals(listOf("12 Harbour Street", "Haymarket", 3001L, "NSW", "2000", "AU"),
            listOf(saved["streetAddress"], saved["suburb"], saved["suburbId"], saved["state"], saved["postcode"], saved["countryId"]))
        // the suburb is the backend's, matched to what the address search found
        assertEquals(1, backend.requestCount("GET api/v2/ess/$EMPLOYEE_ID/lookup/suburb"))
        // A result that the typed query should not match is absent from the picker, so the query
        // did narrow the backend's addresses.
        assertTrue(address.texts().toString(), address.texts().none { it.contains("Queen Street") })
    }

    @Test
    fun aUkPostcodesAddressIsSavedWhenTheRemoteFlagIsOn() {
        backend.setFeature(UK_BUSINESS_ID, "allowEmployeeSelfEditing", true)
        app.logIn(UK_EMPLOYEE_USERNAME)
        // The flag is set after the login and before the details screen opens, so the edit screen
        // reads it when it is built.
        setRemoteFlag("address_edit_uk", true)
        val details = openFromProfile(R.id.profile_my_details_row)
        val edit = open(details, "Update residential address", EditEmployeeDetailActivity::class.java)

        // The current postcode row opens the suburb picker and "nw1" is typed. The current first
        // line then opens the UK address picker with nothing typed, because its list comes from
        // the chosen suburb.
        pick(edit, "SW1A 2AA", SuburbPickerActivity::class.java, "nw1", "Camden Town, London, NW1 7JR")
        waitFor { edit.texts().contains("NW1 7JR") }
        pick(edit, "10 Downing Street", AddressPickerUkActivity::class.java, null, "1 Parkway")
        waitFor { edit.texts().contains("1 Parkway") }
        shadowOf(edit).clickMenuItem(SAVE)

        waitFor { backend.requestCount("PUT api/v2/ess/$UK_EMPLOYEE_ID/personaldetails") == 1 }
        @Suppress("UNCHECKED_CAST")
        val saved = backend.personalDetails(UK_EMPLOYEE_ID)["residentialAddress"] as Map<String, Any?>
        assertEquals(listOf("1 Parkway", "Camden Town", 4002L, "NW1 7JR"),
            listOf(saved["streetAddress"], saved["suburb"], saved["suburbId"], saved["postcode"]))
        // The UK address lookup is keyed by the chosen suburb's id, 4002, and is fetched once.
        assertEquals(1, backend.requestCount("GET api/v2/ess/$UK_EMPLOYEE_ID/lookup/addresses/4002"))
    }

    @Test
    fun withTheRemoteFlagAtItsDefaultAUkAddressIsTypedIn() {
        backend.setFeature(UK_BUSINESS_ID, "allowEmployeeSelfEditing", true)
        app.logIn(UK_EMPLOYEE_USERNAME)
        val details = openFromProfile(R.id.profile_my_details_row)
        val edit = open(details, "Update residential address", EditEmployeeDetailActivity::class.java)
        waitFor { field(edit, "Address line 1")?.editText?.text?.toString() == "10 Downing Street" }

        // remote_config_defaults.xml leaves address_edit_uk off: no postcode picker, the lines are typed
        assertTrue(field(edit, "Postcode")!!.editText!!.isFocusable)
        field(edit, "Address line 1")!!.editText!!.setText("11 Downing Street")
        idle()
        shadowOf(edit).clickMenuItem(SAVE)
        waitFor { backend.requestCount("PUT api/v2/ess/$UK_EMPLOYEE_ID/personaldetails") == 1 }
        @Suppress("UNCHECKED_CAST")
        assertEquals("11 Downing Street", (backend.personalDetails(UK_EMPLOYEE_ID)["residentialAddress"] as Map<String, Any?>)["streetAddress"])
    }

    // ---- helpers ----

    /**
     * Gives a Remote Config flag the value the app reads when no server is reached (its defaults),
     * once the app's RemoteFeatureFlags has set its own defaults from remote_config_defaults.xml.
     * Firebase keeps the instance, defaults and all, from the tests before: they are emptied first,
     * so the key shows only once the app's own write is done (writes run on a pool, in no set order).
     */
    private fun setRemoteFlag(key: String, value: Boolean) {
        // FirebaseRemoteConfig.getInstance() gives the default app's instance, which the tests
        // share.
        val config = FirebaseRemoteConfig.getInstance()
        val emptied = config.setDefaultsAsync(emptyMap())
        waitFor { emptied.isComplete }
        // Calling featureFlagChecker() through the app's graph is what prompts the app to write
        // its own defaults.
        app.appComponent.featureFlagChecker()
        // The key appearing after the emptying means that the app's own write has finished.
        waitFor { config.getKeysByPrefix(key).isNotEmpty() }
        // The override must come after the app's write; applied earlier, the app's defaults could
        // land later and replace it.
        config.setDefaultsAsync(mapOf<String, Any>(key to value))
        // The override is confirmed only when getBoolean returns it, because setDefaultsAsync
        // completes later.
        waitFor { config.getBoolean(key) == value }
    }

    /**
     * Taps the row showing [row] on the edit screen, types [typed] (if any) in the picker it opens and
     * taps the result showing [choice]; the picker's result goes back to the edit screen. Returns the picker.
     */
    private fun <T : Activity> pick(edit: Activity, row: String, picker: Class<T>, typed: String?, choice: String): T {
        // The row's text is awaited, since the edit screen may still be filling when the picker is
        // requested.
        waitFor { edit.texts().contains(row) }
        clickText(edit, row)
        val intent = waitForStarted(edit) { it.component?.className == picker.name }
        val screen = Robolectric.buildActivity(picker, intent).setup().get().also { shown = it }
        // A null query leaves the search field alone, for pickers whose list needs no typing.
        typed?.let { screen.findViewById<EditText>(R.id.edt_search)!!.setText(it) }
        waitFor { screen.texts().contains(choice) }
        clickText(screen, choice)
        waitFor { shadowOf(screen).resultCode == Activity.RESULT_OK }
        // The intent that started the picker is handed back with the picker's own result, which is
        // how the edit screen learns the choice.
        shadowOf(edit).receiveResult(intent, Activity.RESULT_OK, shadowOf(screen).resultIntent)
        shown = edit
        return screen
    }


    /** Opens the main screen's profile tab, taps the row and opens the screen it starts. */
    private fun openFromProfile(row: Int): ProfileDetailActivity {
        // Like PayAndDocumentsTest's helpers, but returns the ProfileDetailActivity type so the
        // callers can use it directly.
        val home = Robolectric.buildActivity(DashboardActivity::class.java, Intent(app, DashboardActivity::class.java)).setup().get()
        shown = home
        home.bottomNavigationView.findViewById<View>(R.id.action_profile)!!.performClick()
        waitFor { home.findViewById<View>(row)?.isShown == true }
        home.findViewById<View>(row)!!.performClick()
        val intent = waitForStarted(home) { it.component?.className == ProfileDetailActivity::class.java.name }
        return Robolectric.buildActivity(ProfileDetailActivity::class.java, intent).setup().get().also { shown = it }
    }

    /** Taps the row showing [text] and opens the [screen] it starts. */
    private fun <T : Activity> open(from: Activity, text: String, screen: Class<T>): T {
        waitFor { from.texts().contains(text) }
        clickText(from, text)
        val intent = waitForStarted(from) { it.component?.className == screen.name }
        return Robolectric.buildActivity(screen, intent).setup().get().also { shown = it }
    }

    /** Taps the nearest clickable view around the shown text. */
    private fun clickText(activity: Activity, text: String) {
        // first throws if no shown TextView has exactly this text. views() walks parents before
        // children, so the outermost match is taken first.
        var view: View = activity.views().filterIsInstance<TextView>().first { it.isShown && it.text.toString() == text }
        // a value field's taps may go to a view laid over it, beside it in its row
        val taps: (View) -> Boolean = { it.isShown && it.hasOnClickListeners() }
        // The loop climbs until some shown view in the subtree has a click listener. At the decor
        // view the parent is not a View, so the cast throws if nothing tappable was found.
        while (view.allViews().none(taps)) view = view.parent as View
        // The first tappable view in walk order gets the click, and idle() lets whatever it starts
        // take effect.
        view.allViews().first(taps).performClick()
        idle()
    }

    /** The text field whose label is [label]. */
    private fun field(activity: Activity, label: String): TextInputLayout? =
        activity.views().filterIsInstance<TextInputLayout>().firstOrNull { it.hint?.toString() == label }

    /**
     * SAVE is the id passed to clickMenuItem, so it must stay equal to the edit screens' save menu
     * id.
     */
    private companion object {
        /** The edit screens' Save action (their MENU_SAVE). */
        const val SAVE = 10
    }
}

/**
 * Collects the decor view and every descendant, depth first, with each parent ahead of its
 * children in child index order. Hidden views are included, so callers filter on isShown. The
 * recursion is as deep as the view tree.
 */
private fun Activity.views(): List<View> {
    val out = mutableListOf<View>()
    fun walk(view: View) {
        out += view
        if (view is android.view.ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
    }
    walk(window.decorView)
    return out
}
