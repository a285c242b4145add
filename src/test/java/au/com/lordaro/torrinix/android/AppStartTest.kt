/*
 * Runs the whole app under AppTestRunner against a stub payroll backend. It checks which regional
 * host a saved user's calls reach, that the first resumed activity queues a timesheet sync that
 * succeeds, and that pausing every activity for five minutes, but not four, renews the session.
 * JUnit makes a new instance per test, so each test gets a freshly started backend, stopped
 * afterwards along with the proxy properties.
 */
package au.com.lordaro.torrinix.android

import android.app.Activity
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import au.com.lordaro.torrinix.android.network.ApiClient
import au.com.lordaro.torrinix.android.timesheet.task.TimesheetSyncRxWorker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import stubs.backend.PayrollBackend
import stubs.backend.PayrollBackend.Companion.EMPLOYEE_USERNAME
import stubs.backend.PayrollBackend.Companion.UK_EMPLOYEE_USERNAME
import java.util.concurrent.TimeUnit

@RunWith(AppTestRunner::class)
class AppStartTest {

    private val backend = PayrollBackend().start()

    @After
    fun stop() {
        // Clears the proxy properties set by appOnRegionalHost, so later tests do not route
        // through this backend.
        listOf("http.proxyHost", "http.proxyPort").forEach { System.clearProperty(it) }
        backend.stop()
    }

    /**
     * The app on its production-style host, which this JVM's HTTP proxy setting sends to the
     * backend, so the backend sees which host each call was made to.
     */
    private fun appOnRegionalHost(username: String): TorriNixApplication {
        // With the JVM proxy pointed at the local backend, calls to the regional hosts reach it,
        // and it records the host each call named.
        System.setProperty("http.proxyHost", "127.0.0.1")
        System.setProperty("http.proxyPort", backend.port.toString())
        val app = appAt(backend, "http://app.payroll-au.example/")
        app.logIn(username)
        // The new graph reads the saved user's region and sets the host from it.
        app.restartGraph() // as LogInFragment has it done once the user is saved
        // One blocking call after the rebuild makes the last recorded host the one the rebuilt
        // graph uses.
        ApiClient.mainApi.listEmployer().blockingGet()
        return app
    }

    @Test
    fun savedAustralianUserKeepsTheDefaultHost() {
        appOnRegionalHost(EMPLOYEE_USERNAME)
        assertEquals("app.payroll-au.example", backend.hosts.last())
    }

    @Test
    fun savedUkUserIsSentToTheUkHost() {
        appOnRegionalHost(UK_EMPLOYEE_USERNAME)
        // A UK user's calls go from the default host to the UK one.
        assertEquals("app.payroll-uk.example", backend.hosts.last())
    }

    private fun syncWork(app: TorriNixApplication): List<WorkInfo> =
        WorkManager.getInstance(app).getWorkInfosForUniqueWork(TimesheetSyncRxWorker.getWorkerName()).get()

    /**
     * SynchronousExecutor runs WorkManager's own bookkeeping on the calling thread, so queued work
     * is listed at once.
     */
    private fun testWorkManager(app: TorriNixApplication) = WorkManagerTestInitHelper.initializeTestWorkManager(
        app, Configuration.Builder().setExecutor(SynchronousExecutor()).build()
    )

    @Test
    fun firstResumeQueuesTheTimesheetSyncWhichSucceeds() {
        val app = appAt(backend)
        app.logIn(EMPLOYEE_USERNAME)
        testWorkManager(app)

        // setup drives the activity through create, start and resume, and that first resume queues
        // the sync.
        Robolectric.buildActivity(Activity::class.java).setup()
        var work = syncWork(app).single()
        // Polls up to 100 times at 20 ms, about two seconds, until the work reaches a finished
        // state.
        for (wait in 1..100) { // the sync runs on RxJava's io threads
            if (work.state.isFinished) break
            Thread.sleep(20)
            work = syncWork(app).single()
        }
        assertEquals(WorkInfo.State.SUCCEEDED, work.state)
        // The -1 default tells a missing output key apart from a count of 0.
        assertEquals(0, work.outputData.getInt("TimesheetSync", -1)) // nothing was waiting to sync
    }

    @Test
    fun sessionIsRenewedAfterFiveMinutesWithEveryActivityPausedAndNotBefore() {
        val app = appAt(backend)
        testWorkManager(app)
        val activity = Robolectric.buildActivity(Activity::class.java).setup()
        // The id of the sync queued on the first resume; a different id later means the work was
        // queued anew.
        val firstSync = syncWork(app).single().id
        val settings = app.appComponent.serialisedSettingsStore()
        // A marker the renewal clears, so its presence shows the session was not renewed.
        settings.putBoolean("kept until the session is renewed", true)

        activity.pause()
        // Advances the main looper's clock four minutes with the activity paused, running whatever
        // falls due in that time.
        ShadowLooper.idleMainLooper(4, TimeUnit.MINUTES)
        activity.resume()
        assertEquals(firstSync, syncWork(app).single().id)
        assertTrue(settings.getBoolean("kept until the session is renewed", false))

        activity.pause()
        // Five minutes paused replaces the sync work and clears the settings, so both the id and
        // the marker change.
        ShadowLooper.idleMainLooper(5, TimeUnit.MINUTES)
        activity.resume()
        assertNotEquals(firstSync, syncWork(app).single().id)
        assertFalse(settings.getBoolean("kept until the session is renewed", false))
    }
}
