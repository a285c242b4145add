/*
 * Covers the main dashboard against a running PayrollBackend: the home content and
 * pull-to-refresh, log-out, switching to a manager role, the timesheets tab, help links by region,
 * the brand colour, the satisfaction survey, and uploading a profile picture. Each test seeds the
 * backend, logs in through the app helper, and opens DashboardActivity with an explicit intent
 * through openMainScreen. It then polls the screen's texts, fragments or views, or the backend's
 * recorded requests and stored data. Tests assign shown before waiting so Screens works on that
 * activity. The nested Gallery provider serves the picture used by the upload test.
 */
package au.com.lordaro.torrinix.android.dashboard

import android.app.Activity
import au.com.lordaro.torrinix.android.textViews
import au.com.lordaro.torrinix.android.allViews
import au.com.lordaro.torrinix.android.texts
import au.com.lordaro.torrinix.android.Screens
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.work.WorkInfo
import androidx.work.WorkManager
import au.com.lordaro.torrinix.android.AppTestRunner
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.appAt
import au.com.lordaro.torrinix.android.logIn
import au.com.lordaro.torrinix.android.injection.members.SatisfactionSurveyDialog
import au.com.lordaro.torrinix.android.profile.view.activity.DashboardActivity
import au.com.lordaro.torrinix.android.timesheet.task.TimesheetSyncRxWorker
import au.com.lordaro.torrinix.android.timesheet.view.fragment.TimesheetsListFragment
import au.com.lordaro.torrinix.android.view.login.LogInActivity
import org.junit.After
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import org.robolectric.RuntimeEnvironment
import android.provider.OpenableColumns
import android.widget.ImageView
import org.robolectric.annotation.GraphicsMode
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNull
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotEquals
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import au.com.lordaro.torrinix.android.network.ApiClient
import au.com.lordaro.torrinix.android.util.SessionPreferences
import com.torrinix.service.region.RegionDto
import org.robolectric.shadows.ShadowDialog
import stubs.backend.PayrollBackend.Companion.MANAGER_USERNAME
import stubs.backend.PayrollBackend.Companion.UK_EMPLOYEE_USERNAME
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import stubs.backend.PayrollBackend
import stubs.backend.PayrollBackend.Companion.AU_BUSINESS_ID
import stubs.backend.PayrollBackend.Companion.EMPLOYEE_ID
import stubs.backend.PayrollBackend.Companion.EMPLOYEE_USERNAME
import java.time.LocalDate

@RunWith(AppTestRunner::class)
class MainScreenTest {

    private val backend = PayrollBackend().start()
    private val app = appAt(backend)
    private val screens = Screens(backend)
    private var shown: Activity? by screens::shown
    private fun idle() = screens.idle()
    /**
     * Ten seconds is the default wait, passed on to Screens.waitFor together with the condition.
     */
    private fun waitFor(timeoutMs: Long = 10_000, condition: () -> Boolean) = screens.waitFor(timeoutMs, condition)
    private fun waitForStarted(activity: Activity, wanted: (Intent) -> Boolean) = screens.waitForStarted(activity, wanted)

    init {
        // The branding is applied again on every layout of the toolbar, and applying it lays the
        // toolbar out again: with frames that advance the clock by themselves the main looper
        // would never be idle. Frames run here only as the tests step the clock (see idle()).
        ShadowChoreographer.setPaused(true)
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun homeShowsTheDashboardFromTheBackendAndPullToRefreshQueuesTheTimesheetSync() {
        // The shift runs from 09:00 to 17:30 local time two days ahead. The dashboard is expected
        // to render it as 9am - 5:30pm.
        val day = LocalDate.now().plusDays(2)
        backend.addShift(PayrollBackend.Shift(1, EMPLOYEE_ID, "${day}T09:00:00", "${day}T17:30:00", "Front counter"))
        backend.addLeaveBalance(PayrollBackend.LeaveBalance(EMPLOYEE_ID, 7, "Annual Leave", 38.5f))
        backend.setFeature(AU_BUSINESS_ID, "allowEmployeeRosteringSelfService", true)
        backend.setFeature(AU_BUSINESS_ID, "allowEmployeeLeaveSelfService", true)
        app.logIn(EMPLOYEE_USERNAME)

        val home = openMainScreen().get()
        shown = home

        waitFor { home.texts().any { it.contains("9am - 5:30pm") } }
        assertTrue(home.texts().toString(), home.texts().any { it.contains("Annual Leave") })
        assertTrue(home.texts().toString(), home.texts().any { it.contains("38.5") })

        val pull = home.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
        // Calls the listener read from the layout directly, as a pull would, without performing a
        // swipe gesture.
        refreshListenerOf(pull!!).onRefresh()
        idle()

        // The sync counts as queued whether it is enqueued, running or already succeeded, because
        // the worker may have run by the time of the check.
        val sync = WorkManager.getInstance(app).getWorkInfosForUniqueWork(TimesheetSyncRxWorker.getWorkerName()).get()
        assertTrue(sync.toString(), sync.any { it.state == WorkInfo.State.ENQUEUED || it.state == WorkInfo.State.RUNNING || it.state == WorkInfo.State.SUCCEEDED })
    }

    @Test
    fun logOutFromTheDrawerUnregistersTheDeviceClearsTheStoresAndShowsLogIn() {
        app.logIn(EMPLOYEE_USERNAME)
        SessionPreferences.setFcmToken("device-token-1")
        // Registers the token through the API first so the backend holds one. The later unregister
        // can then be seen as an empty token list.
        ApiClient.mainApi.registerDeviceToken(com.torrinix.service.gcm.GCMRegistrationRequestDto("device-token-1")).blockingAwait()
        assertEquals(1, backend.deviceTokens(EMPLOYEE_USERNAME).size)
        val home = openMainScreen().get()

        chooseFromDrawer(home, R.id.layout_logout)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        // Exactly one unregister request must reach the backend.
        waitFor { backend.requestCount("POST api/v2/ess/devicetoken/unregister") == 1 }
        waitForStarted(home, LogInActivity::class.java)
        assertTrue(backend.deviceTokens(EMPLOYEE_USERNAME).isEmpty())
        // After log-out, both the auth token and the user name read back as null.
        assertNull(SessionPreferences.getAuthToken())
        assertNull(SessionPreferences.getUserName())
    }

    @Test
    fun switchingToTheManagerRoleFromTheDrawerSelectsItAndRestartsTheApp() {
        app.logIn(MANAGER_USERNAME)
        val home = openMainScreen().get()
        assertNotNull(home.bottomNavigationView.menu.findItem(R.id.action_home))

        openDrawer(home)
        // The drawer lists the employee record, then the manager role under its group header; both
        // carry the same business name.
        var rows: List<TextView> = emptyList()
        // Lays out and reads the drawer on every poll until the Businesses header appears. rows
        // keeps the last read for the assertions.
        waitFor { drawerTexts(home).also { rows = it }.any { it.text == "Businesses" } }
        // Filtering to the two headers and the business name must give Employees, name,
        // Businesses, name. The name under Businesses is the manager row.
        assertEquals(rows.map { it.text }.toString(), listOf("Employees", PayrollBackend.AU_BUSINESS_NAME, "Businesses", PayrollBackend.AU_BUSINESS_NAME),
            rows.map { it.text.toString() }.filter { it == "Employees" || it == "Businesses" || it == PayrollBackend.AU_BUSINESS_NAME })
        // The click listener sits on the row's grandparent, two levels above the text.
        val managerRow = rows.dropWhile { it.text != "Businesses" }.first { it.text == PayrollBackend.AU_BUSINESS_NAME }
        (managerRow.parent.parent as View).performClick()

        // Choosing the role starts LogInActivity, and the saved user then carries a managerId.
        waitForStarted(home, LogInActivity::class.java)
        assertNotNull(SessionPreferences.getSelectedUser().managerId)

        // The restarted main screen has the manager's bar, on its first tab: the timesheet requests.
        val managerHome = openMainScreen().get()
        shown = managerHome
        val bar = managerHome.bottomNavigationView.menu
        // The manager's bar has no home item but does have leave management.
        assertNull(bar.findItem(R.id.action_home))
        assertNotNull(bar.findItem(R.id.action_leave_manager))
        // Passes once a TimesheetsListFragment in manager mode is attached.
        waitFor { managerHome.supportFragmentManager.fragments.any { it is TimesheetsListFragment && it.isManager } }
    }

    @Test
    fun theTimesheetsTabShowsTheEmployeesTimesheetsOfThePeriod() {
        val today = LocalDate.now()
        backend.addLocation(PayrollBackend.Location(1, AU_BUSINESS_ID, "Front counter"))
        backend.addLocation(PayrollBackend.Location(2, AU_BUSINESS_ID, "Bakehouse"))
        // One timesheet today from 08:00 to 12:30 at Front counter, and one 30 days earlier at
        // Bakehouse. The tab must show 4h 30m and not show Bakehouse.
        backend.addTimesheet(PayrollBackend.Timesheet(41, EMPLOYEE_ID, "${today}T08:00:00", "${today}T12:30:00", locationId = 1))
        backend.addTimesheet(PayrollBackend.Timesheet(42, EMPLOYEE_ID, "${today.minusDays(30)}T08:00:00", "${today.minusDays(30)}T16:00:00", locationId = 2))
        backend.setFeature(AU_BUSINESS_ID, "essTimesheetSetting", "ReadWrite")
        app.logIn(EMPLOYEE_USERNAME)
        val home = openMainScreen().get()
        shown = home

        home.bottomNavigationView.findViewById<View>(R.id.action_timesheet)!!.performClick()
        waitFor { home.texts().contains("Front counter") }
        assertTrue(home.texts().toString(), home.texts().contains("4h 30m"))
        assertTrue(home.texts().toString(), "Bakehouse" !in home.texts())
    }

    @Test
    fun helpOpensTheAustralianHelpSiteForAnAustralianEmployee() {
        // The expected link for each locale comes from RegionDto.helpLink and is compared with the
        // data of the ACTION_VIEW intent the app starts.
        assertEquals(RegionDto.helpLink("en-AU"), helpLinkOpenedFor(EMPLOYEE_USERNAME))
    }

    @Test
    fun helpOpensTheUkHelpSiteForAUkEmployee() {
        val link = helpLinkOpenedFor(UK_EMPLOYEE_USERNAME)
        assertEquals(RegionDto.helpLink("en-GB"), link)
        assertNotEquals(RegionDto.helpLink("en-AU"), link)
    }

    @Test
    fun helpIsHiddenForASingaporeEmployeeWhoseRegionHasNoHelpSite() {
        // Adds a business with the en-SG locale, an employee in it, and a user for that employee,
        // so the log-in lands in that region.
        backend.addBusiness(PayrollBackend.Business(301, "Lion City Bakery Pte Ltd", "en-SG", "#B71C1C"))
        backend.addEmployee(PayrollBackend.Employee(3001, 301, "Siew Employee", "Baker"))
        backend.addUser(PayrollBackend.User("sg.employee@example.com", PayrollBackend.PASSWORD, listOf(3001)))
        app.logIn("sg.employee@example.com")
        val home = openMainScreen().get()

        openDrawer(home)
        val help = home.binding.navigationView.findViewById<View>(R.id.layout_help)!!
        // Polls until the help item is GONE.
        waitFor { help.visibility == View.GONE }
    }

    private fun helpLinkOpenedFor(username: String): String? {
        app.logIn(username)
        val home = openMainScreen().get()
        chooseFromDrawer(home, R.id.layout_help)
        // The data string of the first started ACTION_VIEW intent is the help link.
        return waitForStarted(home) { it.action == Intent.ACTION_VIEW }.dataString
    }

    @Test
    fun theBusinessBrandColourReachesTheToolbar() {
        app.logIn(EMPLOYEE_USERNAME)
        val home = openMainScreen().get()
        shown = home

        // Passes once the toolbar background is a ColorDrawable of exactly #00A3FF.
        waitFor { (home.toolbar.background as? ColorDrawable)?.color == Color.parseColor("#00A3FF") }
    }

    @Test
    fun theMoodSurveyWhenTheFeatureIsOnPostsTheChosenMood() {
        backend.setFeature(AU_BUSINESS_ID, "allowEmployeeSatisfactionSurvey", true)
        app.logIn(EMPLOYEE_USERNAME)
        // The first opening after a log-in takes the survey away again after 1.5 s
        // (DashboardPresenter.checkDelayedPrompt); from the next opening on it stays.
        val first = openMainScreen()
        shown = first.get()
        waitFor { survey(first.get()) != null }
        waitFor { survey(first.get()) == null }
        // The first controller is torn down fully before the second opening, so only one dashboard
        // is live.
        first.pause().stop().destroy()

        val home = openMainScreen().get()
        shown = home
        // The dialog must be showing, not only added, before its option is tapped.
        waitFor { survey(home)?.dialog?.isShowing == true }
        val answered = survey(home)!!
        answered.dialog!!.findViewById<View>(R.id.survey_option_great)!!.performClick()

        waitFor { backend.satisfactionAnswers.isNotEmpty() }
        // Tapping the great option posts exactly one answer, whose mood is Happy.
        assertEquals("Happy", backend.satisfactionAnswers.single().mood)
        // Passes once the dialog fragment has been removed after the answer.
        waitFor { !answered.isAdded }
    }

    /**
     * Returns the first attached SatisfactionSurveyDialog, or null when none is attached.
     */
    private fun survey(home: DashboardActivity) =
        home.supportFragmentManager.fragments.filterIsInstance<SatisfactionSurveyDialog>().firstOrNull()

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPictureChosenFromTheGalleryIsUploadedAndShownOnTheProfile() {
        backend.setFeature(AU_BUSINESS_ID, "allowEmployeesToUploadProfilePicture", true)
        val picture = Gallery.add("beach.png", Color.RED)
        app.logIn(EMPLOYEE_USERNAME)
        val home = openMainScreen().get()
        shown = home

        home.bottomNavigationView.findViewById<View>(R.id.action_profile)!!.performClick()
        idle()
        // Set inside the tap's wait once a showing AlertDialog is found. The wait only ends when
        // it is set.
        var options: AlertDialog? = null
        // The business's flag, once it reaches the profile, gives the picture its tap (the edit icon shows before it).
        screens.tapOnTab(home, R.id.profile_image, ready = { it.findViewById<View>(R.id.profile_image).hasOnClickListeners() && it.findViewById<View>(R.id.profile_image_edit).isShown }) {
            (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.also { options = it } != null
        }
        options!!.listView.performItemClick(null, 1, 1)  // the gallery (R.array.image_options)
        idle()

        // The chooser started for a result is answered with OK and the picture's uri, as a gallery
        // would reply.
        val gallery = shadowOf(home).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, gallery.intent.action)
        shadowOf(home).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(picture))

        waitFor { backend.profileImage(EMPLOYEE_ID) != null }
        // Exactly one upload request must reach the backend.
        assertEquals(1, backend.requestCount("POST api/v2/ess/$EMPLOYEE_ID/profileImage"))
        val bytes = backend.profileImage(EMPLOYEE_ID)!!.bytes
        // The uploaded bytes must decode to a picture whose centre is red.
        assertTrue(isRed(BitmapFactory.decodeByteArray(bytes, 0, bytes.size)))
        val image = home.findViewById<ImageView>(R.id.profile_image)!!
        // Passes once the profile ImageView holds a bitmap with a red centre.
        waitFor { (image.drawable as? BitmapDrawable)?.bitmap?.let(::isRed) == true }
    }

    /** Whether the picture's middle is red (JPEG may shift it a little). */
    private fun isRed(picture: Bitmap): Boolean {
        val pixel = picture.getPixel(picture.width / 2, picture.height / 2)
        // Only the centre pixel is sampled: red must be above 200, and green and blue below 60.
        // Pure red 255,0,0 passes, and so does a shifted 250,10,8.
        return Color.red(pixel) > 200 && Color.green(pixel) < 60 && Color.blue(pixel) < 60
    }

    /** The phone's gallery app: hands out pictures as content://gallery/<name>, with their names and sizes. */
    class Gallery : ContentProvider() {
        companion object {
            /**
             * Pictures are held in the companion so that the provider instance Robolectric builds
             * can look them up by name.
             */
            private val pictures = mutableMapOf<String, File>()

            /** A 400x300 picture of one [colour], as the gallery would hand it out. */
            fun add(name: String, colour: Int): Uri {
                // Registers the provider under the gallery authority. This runs on every add.
                Robolectric.setupContentProvider(Gallery::class.java, "gallery")
                val file = File.createTempFile("gallery", name)
                val bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(colour) }
                // Written as PNG, which is lossless, so the file holds the exact colour.
                file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                pictures[name] = file
                val uri = Uri.parse("content://gallery/$name")
                // its bytes, as Robolectric's content resolver hands out a registered stream
                shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStreamSupplier(uri) { file.inputStream() }
                return uri
            }
        }

        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor {
            // Answers with one row holding the display name and the file size. getValue throws for
            // a name that was never added.
            val file = pictures.getValue(uri.lastPathSegment!!)
            return MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply { addRow(arrayOf<Any>(uri.lastPathSegment!!, file.length())) }
        }
        /**
         * Every uri is reported as image/png.
         */
        override fun getType(uri: Uri) = "image/png"
        /**
         * Writes are not supported: insert returns null, and delete and update report zero rows.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    // ---- helpers ----

    /**
     * Waits until [activity] has started [started]. Others it starts meanwhile are passed over, such as the
     * PIN screen, which BaseActivity opens over a session that has no PIN yet.
     */
    private fun waitForStarted(activity: Activity, started: Class<*>) =
        waitForStarted(activity) { it.component?.className == started.name }

    /** Opens the drawer and taps one of its items. */
    private fun chooseFromDrawer(home: DashboardActivity, itemId: Int) {
        openDrawer(home)
        // The item is looked up in the navigation view only after the drawer has been opened and
        // idled.
        home.binding.navigationView.findViewById<View>(itemId)!!.performClick()
        idle()
    }

    private fun openDrawer(home: DashboardActivity) {
        shown = home
        // Sets shown first so the following idle works on the dashboard.
        home.drawerLayout.openDrawer(GravityCompat.START)
        idle()
    }

    /** The texts of the drawer's list, in order (after a layout of the list). */
    private fun drawerTexts(home: DashboardActivity): List<TextView> {
        val list = home.binding.navigationView.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)!!
        // Measures and lays the list out at exactly 800x2000 so the RecyclerView creates its row
        // views before they are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 800, 2000)
        val out = mutableListOf<TextView>()
        // A depth-first walk, so texts come out in view order. Only VISIBLE text views are kept;
        // GONE and INVISIBLE ones are skipped.
        fun walk(view: View) {
            if (view is TextView && view.visibility == View.VISIBLE) out += view
            if (view is android.view.ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(list)
        return out
    }

    /**
     * The main screen as the app opens it for a saved user (LogInFragment.openDashboardIfSignedIn:
     * an explicit intent, no extras). The launcher itself is not used: under Robolectric its Play
     * services check wants the manifest's com.google.android.gms.version.
     */
    private fun openMainScreen(): ActivityController<DashboardActivity> =
        Robolectric.buildActivity(DashboardActivity::class.java, Intent(app, DashboardActivity::class.java)).setup()

    /** What a pull does: SwipeRefreshLayout calls its listener. */
    private fun refreshListenerOf(layout: SwipeRefreshLayout): SwipeRefreshLayout.OnRefreshListener {
        // Reads the listener by reflection from SwipeRefreshLayout's private mListener field.
        val field = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        return field.get(layout) as SwipeRefreshLayout.OnRefreshListener
    }
}
