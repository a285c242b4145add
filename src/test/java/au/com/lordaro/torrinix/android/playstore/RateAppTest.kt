package au.com.lordaro.torrinix.android.playstore

import android.content.Intent
import android.view.View
import au.com.lordaro.torrinix.android.AppTestRunner
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.Screens
import au.com.lordaro.torrinix.android.appAt
import au.com.lordaro.torrinix.android.di.RepositoryModule
import au.com.lordaro.torrinix.android.leave.LeaveScreens
import au.com.lordaro.torrinix.android.logIn
import au.com.lordaro.torrinix.android.playstore.dialog.PlaystoreRateAppDialogFragment
import au.com.lordaro.torrinix.android.storage.PreferencesRepository
import au.com.lordaro.torrinix.android.storage.SerialisingObjectRepository
import au.com.lordaro.torrinix.android.storage.SettingsStore
import au.com.lordaro.torrinix.android.view.main.profile.ProfileDetailActivity
import io.reactivex.subjects.BehaviorSubject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowChoreographer
import stubs.backend.PayrollBackend
import stubs.backend.PayrollBackend.Companion.AU_BUSINESS_ID
import stubs.backend.PayrollBackend.Companion.EMPLOYEE_ID
import stubs.backend.PayrollBackend.Companion.EMPLOYEE_USERNAME
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters
import java.util.concurrent.TimeUnit

/**
 * Rate the app: the leave list asks for a rating after a significant event (a leave request
 * saved through the form, where LeaveAddPresenter requests a review), two weeks after the first
 * start; once rated, never again.
 */
@RunWith(AppTestRunner::class)
class RateAppTest {

    private val backend = PayrollBackend().start()
    private val app = appAt(backend)
    private val screens = Screens(backend)
    private val leave = LeaveScreens(app, screens)
    /** A Monday two weeks or more ahead; each request takes a week of its own after it. */
    private val monday: LocalDate = LocalDate.now().plusWeeks(2).with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))

    init {
        ShadowChoreographer.setPaused(true)
        backend.setFeature(AU_BUSINESS_ID, "allowEmployeeLeaveSelfService", true)
        backend.addLeaveBalance(PayrollBackend.LeaveBalance(EMPLOYEE_ID, 7, "Annual Leave", 38.5f))
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun aLeaveRequestSavedTwoWeeksAfterTheFirstStartAsksForARatingUntilRated() {
        app.logIn(EMPLOYEE_USERNAME)
        var list = leave.openList()

        // Started for the first time today: not yet.
        list = requestLeave(list, 0)
        assertFalse(appears { rateDialog(list) != null })

        // The first start, as UserUseCaseImpl.getFirstInstallTime keeps it: 15 days ago.
        SettingsStore(SerialisingObjectRepository(PreferencesRepository(app, "user", BehaviorSubject.create()), RepositoryModule().serializer()))
            .persist(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(15), "firstInstallTime").blockingGet()
        list = requestLeave(list, 1)
        screens.waitFor { rateDialog(list)?.dialog?.isShowing == true }
        rateDialog(list)!!.dialog!!.findViewById<View>(R.id.txt_rate_app).performClick()
        val market = screens.waitForStarted(list) { it.action == Intent.ACTION_VIEW }
        assertEquals("market", market.data?.scheme)
        screens.waitFor { rateDialog(list) == null }

        list = requestLeave(list, 2)
        assertFalse(appears { rateDialog(list) != null })
    }

    /** A day's leave [week]s after [monday], saved through the form; the backend has it once the list is back. */
    private fun requestLeave(list: ProfileDetailActivity, week: Long): ProfileDetailActivity {
        val day = monday.plusWeeks(week)
        return leave.addRequest(list, "Annual Leave", day, day, "7.6 hours").also {
            assertEquals(week + 1, backend.leaveRequestsOf(EMPLOYEE_ID).size.toLong())
        }
    }

    /** Whether [condition] comes true within the prompt's delay and more. */
    private fun appears(condition: () -> Boolean) = runCatching { screens.waitFor(3_000, condition) }.isSuccess

    private fun rateDialog(activity: ProfileDetailActivity) =
        activity.supportFragmentManager.findFragmentByTag("playstore") as PlaystoreRateAppDialogFragment?
}
