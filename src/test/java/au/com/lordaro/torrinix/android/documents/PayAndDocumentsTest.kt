/*
 * Drives the app's profile screens under Robolectric against a stub payroll backend, one test per
 * document or detail list. Each test logs in a user of the region the list belongs to. profile()
 * builds the main screen on its profile tab, and open() taps a row and builds the
 * ProfileDetailActivity from the intent that the tap started. For documents, openAndCheck taps one
 * entry and checkPdf compares the bytes that the chooser's wrapped VIEW intent points at with what
 * the backend served. The backend, app and screens are made per test instance, and the backend is
 * stopped after each test.
 */
package au.com.lordaro.torrinix.android.documents

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.TextView
import au.com.lordaro.torrinix.android.AppTestRunner
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.Screens
import au.com.lordaro.torrinix.android.allViews
import au.com.lordaro.torrinix.android.appAt
import au.com.lordaro.torrinix.android.logIn
import au.com.lordaro.torrinix.android.profile.view.activity.DashboardActivity
import au.com.lordaro.torrinix.android.texts
import au.com.lordaro.torrinix.android.view.main.profile.ProfileDetailActivity
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import stubs.backend.PayrollBackend
import stubs.backend.PayrollBackend.Companion.EMPLOYEE_ID
import stubs.backend.PayrollBackend.Companion.EMPLOYEE_USERNAME
import stubs.backend.PayrollBackend.Companion.NZ_EMPLOYEE_ID
import stubs.backend.PayrollBackend.Companion.NZ_EMPLOYEE_USERNAME
import stubs.backend.PayrollBackend.Companion.SG_EMPLOYEE_ID
import stubs.backend.PayrollBackend.Companion.SG_EMPLOYEE_USERNAME
import stubs.backend.PayrollBackend.Companion.UK_BUSINESS_ID
import stubs.backend.PayrollBackend.Companion.UK_EMPLOYEE_ID
import stubs.backend.PayrollBackend.Companion.UK_EMPLOYEE_USERNAME

/**
 * Pay slips, tax forms and other documents, bank accounts, super funds and KiwiSaver (profile rows
 * 1-4, 8, 13-15, 200 and the P45), opened from the profile tab of the main screen against the
 * backend replacement; a PDF viewer is installed, as on a phone.
 */
@RunWith(AppTestRunner::class)
class PayAndDocumentsTest {

    /**
     * JUnit builds a new instance for each test method, so every test starts its own backend here
     * and stop() ends it.
     */
    private val backend = PayrollBackend().start()
    /**
     * The logins, the content resolver and the package manager used below all go through this app,
     * which appAt ties to this backend.
     */
    private val app = appAt(backend)
    private val screens = Screens(backend)
    /**
     * Only the condition is passed, so screens.waitFor's other parameters keep their defaults;
     * PersonalDetailsTest passes a timeout here as well.
     */
    private fun waitFor(condition: () -> Boolean) = screens.waitFor(condition = condition)

    init {
        // With Robolectric's choreographer paused, frame callbacks run only when the looper clock
        // is moved on, so layout happens only when screens advances it.
        ShadowChoreographer.setPaused(true)
        // The viewer's filter needs CATEGORY_DEFAULT, because implicit intents match only
        // activities that declare that category; without the filter, a query for a PDF handler
        // resolves to nothing.
        shadowOf(app.packageManager).apply {
            val viewer = ComponentName("org.example.pdfviewer", "org.example.pdfviewer.ViewActivity")
            addActivityIfNotPresent(viewer)
            addIntentFilterForActivity(viewer, IntentFilter(Intent.ACTION_VIEW, "application/pdf").apply { addCategory(Intent.CATEGORY_DEFAULT) })
        }
    }

    /**
     * Runs after every test, including a failed one, so no stub server outlives its test.
     */
    @After
    fun stop() = backend.stop()

    /**
     * Waits until both pay amounts are listed, then opens the entry shown by its date and expects
     * pay slip 5001's PDF.
     */
    @Test
    fun payslipsAreListedAndOneOpensAsItsPdf() {
        app.logIn(EMPLOYEE_USERNAME)
        val list = openFromProfile(R.id.profile_my_payslips_row)
        waitFor { list.texts().containsAll(listOf("$1,843.20", "$1,911.75")) }
        openAndCheck(list, "Nov 20, 2026", "api/v2/ess/$EMPLOYEE_ID/document/paySlip/5001")
    }

    @Test
    fun paymentSummariesAuOpenAsTheirPdfs() {
        app.logIn(EMPLOYEE_USERNAME)
        val list = openFromProfile(R.id.profile_payment_summaries_row)
        waitFor { list.texts().containsAll(listOf("2024/2025", "2025/2026")) }
        openAndCheck(list, "2025/2026", "api/v2/ess/$EMPLOYEE_ID/document/paymentSummary/7002")
    }

    /**
     * The UK user reaches P60s through a row whose id differs in style from the others; entry 7101
     * is the earlier tax year.
     */
    @Test
    fun p60sUkOpenAsTheirPdfs() {
        app.logIn(UK_EMPLOYEE_USERNAME)
        val list = openFromProfile(R.id.txt_p60_row)
        waitFor { list.texts().containsAll(listOf("2024/25", "2025/26")) }
        openAndCheck(list, "2024/25", "api/v2/ess/$UK_EMPLOYEE_ID/document/p60/7101")
    }

    /**
     * The P45 has no list screen: tapping its row starts the chooser straight from the main
     * screen. The feature flag is set on the UK business before the login.
     */
    @Test
    fun theP45OpensFromTheProfileWhereTheBusinessHasTheForm() {
        backend.setFeature(UK_BUSINESS_ID, "hasLeavingEmployeeForm", true)
        app.logIn(UK_EMPLOYEE_USERNAME)
        val home = profile()
        var chooser: Intent? = null
        screens.tapOnTab(home, R.id.txt_p45_row) {
            // generateSequence stops when nextStartedActivity returns null, that is when no
            // started intents are left. Every non-chooser intent taken on the way is consumed and
            // dropped. The match is kept in chooser so that it outlives the check.
            chooser = generateSequence { shadowOf(home).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_CHOOSER }
            chooser != null
        }
        // Reached only after tapOnTab's check has seen a chooser, so chooser is set here.
        checkPdf(chooser!!, "api/v2/ess/$UK_EMPLOYEE_ID/document/LeavingEmployeeForm")
    }

    @Test
    fun irasFormsSgOpenByTheirUrls() {
        app.logIn(SG_EMPLOYEE_USERNAME)
        // The SG user's IRAS forms are identified by the form id in the path, 7202 for the
        // appendix.
        val list = openFromProfile(R.id.profile_iras_row)
        waitFor { list.texts().containsAll(listOf("IR8A", "Appendix 8A")) }
        openAndCheck(list, "Appendix 8A", "api/v2/ess/$SG_EMPLOYEE_ID/document/irasform/7202")
    }

    @Test
    fun earningsCertificatesNzOpenAsTheirPdfs() {
        app.logIn(NZ_EMPLOYEE_USERNAME)
        val list = openFromProfile(R.id.profile_earning_certificate_row)
        waitFor { list.texts().containsAll(listOf("2024 - 2025", "2025 - 2026")) }
        openAndCheck(list, "2024 - 2025", "api/v2/ess/$NZ_EMPLOYEE_ID/document/earningscertificate/2025")
    }

    /**
     * Covers both halves of other documents: opening one as a PDF, then acknowledging the one
     * still pending.
     */
    @Test
    fun otherDocumentsOpenAndAnAcknowledgementReachesTheBackend() {
        app.logIn(EMPLOYEE_USERNAME)
        val list = openFromProfile(R.id.profile_layout_other_documents)
        waitFor { list.texts().containsAll(listOf("Employee handbook.pdf", "Food safety policy.pdf", "pending")) }
        openAndCheck(list, "Food safety policy.pdf", "api/v2/ess/$EMPLOYEE_ID/document/download/6002")

        // The first shown approve action across the whole window is tapped. Only one document is
        // listed as pending, and the asserts below tie the tap to document 6001.
        list.window.decorView.allViews().first { it.id == R.id.action_approve && it.isShown }.performClick()
        waitFor { list.texts().contains("acknowledged") }
        assertTrue(backend.isAcknowledged(6001))
        // Exactly one POST is expected, so a single tap must send a single acknowledgement.
        assertEquals(1, backend.requestCount("POST api/v2/ess/$EMPLOYEE_ID/document/acknowledge/6001"))
    }

    /**
     * Bank accounts, super funds and KiwiSaver only show data: each of these tests passes once
     * every listed string appears, and no request counts are checked.
     */
    @Test
    fun bankAccountsShowTheBackendsAccounts() {
        app.logIn(EMPLOYEE_USERNAME)
        val list = openFromProfile(R.id.profile_bank_accounts_row)
        waitFor { list.texts().containsAll(listOf("12345678", "87654321", "062-000")) }
    }

    @Test
    fun superFundsAuShowTheBackendsFunds() {
        app.logIn(EMPLOYEE_USERNAME)
        val list = openFromProfile(R.id.profile_super_funds_row)
        waitFor { list.texts().containsAll(listOf("Harbour Super", "Coastal Retirement Fund", "M-100234")) }
    }

    @Test
    fun kiwiSaverNzShowsTheBackendsDetails() {
        app.logIn(NZ_EMPLOYEE_USERNAME)
        val list = openFromProfile(R.id.profile_kiwi_saver_row)
        waitFor { list.texts().containsAll(listOf("Automatically enroll", "4.0%", "3.0%")) }
    }

    /**
     * The row is awaited on the home screen before the backend stops, so the profile itself loads
     * first and only the detail screen's fetch meets the stopped server.
     */
    @Test
    fun aListWhoseFetchFailsShowsTheErrorState() {
        app.logIn(EMPLOYEE_USERNAME)
        val home = profile()
        waitFor { home.findViewById<View>(R.id.profile_my_payslips_row)?.isShown == true }
        backend.stop()
        val list = open(home, R.id.profile_my_payslips_row)
        waitFor { list.findViewById<View>(R.id.disconnected)?.isShown == true }
    }

    // ---- helpers ----

    /** The main screen on its profile tab. */
    private fun profile(): DashboardActivity {
        // setup() runs the activity through create, start and resume. Setting screens.shown makes
        // screens act on this activity until another helper replaces it.
        val home = Robolectric.buildActivity(DashboardActivity::class.java, Intent(app, DashboardActivity::class.java)).setup().get()
        screens.shown = home
        home.bottomNavigationView.findViewById<View>(R.id.action_profile)!!.performClick()
        return home
    }

    /** Opens the profile tab, taps the row and opens the screen it starts. */
    private fun openFromProfile(row: Int): Activity = profile().let { home ->
        waitFor { home.findViewById<View>(row)?.isShown == true }
        open(home, row)
    }

    /**
     * Robolectric only records started activities, so the intent the tap started is captured and
     * the detail screen is built from it by hand.
     */
    private fun open(home: Activity, row: Int): Activity {
        home.findViewById<View>(row)!!.performClick()
        val intent = screens.waitForStarted(home) { it.component?.className == ProfileDetailActivity::class.java.name }
        return Robolectric.buildActivity(ProfileDetailActivity::class.java, intent).setup().get().also { screens.shown = it }
    }

    /** Taps the row showing [text]; its PDF is saved as the backend served it at [path] and handed to the viewer. */
    private fun openAndCheck(screen: Activity, text: String, path: String) {
        // first throws if no shown TextView has exactly this text, which fails the test at the
        // tap.
        var view: View? = screen.window.decorView.allViews().filterIsInstance<TextView>().first { it.isShown && it.text.toString() == text }
        // The text itself is often not clickable, so the loop climbs to the nearest clickable
        // ancestor. If there is none, view ends null and the !! below throws.
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
        checkPdf(screens.waitForStarted(screen) { it.action == Intent.ACTION_CHOOSER }, path)
    }

    /** The [chooser] offers a viewer the PDF, saved as the backend served it at [path]. */
    private fun checkPdf(chooser: Intent, path: String) {
        // The chooser wraps the real request in EXTRA_INTENT, and the action, type and data are
        // checked on that inner intent.
        val viewIntent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_VIEW, viewIntent.action)
        assertEquals("application/pdf", viewIntent.type)
        // The data URI is read through the app's own content resolver, so the app must be able to
        // open what it handed the viewer.
        val bytes = app.contentResolver.openInputStream(viewIntent.data!!)!!.use { it.readBytes() }
        assertArrayEquals(backend.servedPdf(path), bytes)
        // ISO_8859_1 maps each byte to one char, so decoding cannot fail or shift the header check
        // on binary content.
        assertTrue(String(bytes, Charsets.ISO_8859_1).startsWith("%PDF-"))
    }
}
