package au.com.lordaro.torrinix.android.playstore

import android.content.Intent
import android.view.View
import au.com.lordaro.torrinix.android.AppTestRunner
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.Screens
import au.com.lordaro.torrinix.android.appAt
import au.com.lordaro.torrinix.android.logIn
import au.com.lordaro.torrinix.android.playstore.dialog.PlaystoreRateAppDialogFragment
import au.com.lordaro.torrinix.android.profile.view.activity.DashboardActivity
import au.com.lordaro.torrinix.android.di.RepositoryModule
import au.com.lordaro.torrinix.android.storage.PreferencesRepository
import au.com.lordaro.torrinix.android.storage.SerialisingObjectRepository
import au.com.lordaro.torrinix.android.storage.SettingsStore
import io.reactivex.subjects.BehaviorSubject
import au.com.lordaro.torrinix.android.view.main.profile.ProfileDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowChoreographer
import stubs.backend.PayrollBackend
import stubs.backend.PayrollBackend.Companion.AU_BUSINESS_ID
import stubs.backend.PayrollBackend.Companion.EMPLOYEE_USERNAME
import java.util.concurrent.TimeUnit

/**
 * Rate the app (J15): the leave list asks for a rating after a significant event (a leave request
 * sent: what the leave form reports once the backend has it), two weeks after the first start;
 * once rated, never again.
 */
@RunWith(AppTestRunner::class)
class RateAppTest {

    private val backend = PayrollBackend().start()
    private val app = appAt(backend)
    private val screens = Screens(backend)

    init {
        ShadowChoreographer.setPaused(true)
        backend.setFeature(AU_BUSINESS_ID, "allowEmployeeLeaveSelfService", true)
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun aLeaveRequestSentTwoWeeksAfterTheFirstStartAsksForARatingUntilRated() {
        app.logIn(EMPLOYEE_USERNAME)
        val events = app.appComponent.playstoreRepository()
        val leave = openLeaveList()

        // Started for the first time today: not yet.
        events.requestReview()
        assertFalse(appears { rateDialog(leave) != null })

        // The first start, as UserUseCaseImpl.getLastLoginTime keeps it: 15 days ago.
        SettingsStore(SerialisingObjectRepository(PreferencesRepository(app, "user", BehaviorSubject.create()), RepositoryModule().serializer()))
            .persist(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(15), "firstInstallTime").blockingGet()
        events.requestReview()
        screens.waitFor { rateDialog(leave)?.dialog?.isShowing == true }
        rateDialog(leave)!!.dialog!!.findViewById<View>(R.id.txt_rate_app).performClick()
        val market = screens.waitForStarted(leave) { it.action == Intent.ACTION_VIEW }
        assertEquals("market", market.data?.scheme)
        screens.waitFor { rateDialog(leave) == null }

        events.requestReview()
        assertFalse(appears { rateDialog(leave) != null })
    }

    /** Whether [condition] comes true within the prompt's delay and more. */
    private fun appears(condition: () -> Boolean) = runCatching { screens.waitFor(3_000, condition) }.isSuccess

    private fun rateDialog(activity: ProfileDetailActivity) =
        activity.supportFragmentManager.findFragmentByTag("playstore") as PlaystoreRateAppDialogFragment?

    private fun openLeaveList(): ProfileDetailActivity {
        val home = Robolectric.buildActivity(DashboardActivity::class.java, Intent(app, DashboardActivity::class.java)).setup().get()
        screens.shown = home
        home.bottomNavigationView.findViewById<View>(R.id.action_profile)!!.performClick()
        screens.waitFor { home.findViewById<View>(R.id.profile_leave_row)?.isShown == true }
        home.findViewById<View>(R.id.profile_leave_row)!!.performClick()
        val intent = screens.waitForStarted(home) { it.component?.className == ProfileDetailActivity::class.java.name }
        return Robolectric.buildActivity(ProfileDetailActivity::class.java, intent).setup().get().also { screens.shown = it }
    }
}
