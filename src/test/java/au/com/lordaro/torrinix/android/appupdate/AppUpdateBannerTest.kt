/*
 * Drives the home screen's in-app update banner through Play Core's FakeAppUpdateManager, which a
 * Robolectric shadow of AppUpdateManagerFactory hands to the app whenever it asks for an
 * AppUpdateManager. Each test sets up the shared Store before it opens the dashboard. It then
 * steps the fake through the update flow and waits, through Screens, for the banner's texts and
 * visibility to follow. The Store must be assigned in init, before any activity is built, because
 * the factory shadow returns whatever it holds at that moment.
 */
package au.com.lordaro.torrinix.android.appupdate

import android.content.Context
import android.content.Intent
import android.view.View
import au.com.lordaro.torrinix.android.AppTestRunner
import au.com.lordaro.torrinix.android.R
import au.com.lordaro.torrinix.android.Screens
import au.com.lordaro.torrinix.android.appAt
import au.com.lordaro.torrinix.android.logIn
import au.com.lordaro.torrinix.android.profile.view.activity.DashboardActivity
import au.com.lordaro.torrinix.android.texts
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.tasks.Task
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowChoreographer
import stubs.backend.PayrollBackend
import stubs.backend.PayrollBackend.Companion.EMPLOYEE_USERNAME

/**
 * The in-app update banner of the home screen. Google Play is the host: Play Core's own
 * FakeAppUpdateManager stands in for it, handed out where the app gets its AppUpdateManager.
 */
@RunWith(AppTestRunner::class)
@Config(shadows = [AppUpdateBannerTest.PlayStore::class])
class AppUpdateBannerTest {

    /** Play Core's factory, handing out [store]. */
    @Implements(AppUpdateManagerFactory::class)
    class PlayStore {
        /**
         * The store lives in the companion so the static create shadow can reach it. Each test
         * instance replaces it in init, so every test starts with a fresh Store.
         */
        companion object {
            lateinit var store: Store

            /**
             * JvmStatic makes create a real static method, which Robolectric needs in order to
             * shadow the factory's static create.
             */
            @JvmStatic
            @Implementation
            fun create(context: Context): AppUpdateManager = store
        }
    }

    /** The fake Play Store; [answered] once it has told the app whether there is an update. */
    class Store(context: Context) : FakeAppUpdateManager(context) {
        /**
         * The flag is volatile because the completion listener may set it on a different thread
         * from the one polling it in waitFor.
         */
        @Volatile var answered = false
        /**
         * Wraps the fake's task so the flag turns true once the answer completes, whether it
         * succeeds or fails. This lets the no-update test know the app has asked before it checks
         * the banner.
         */
        override fun getAppUpdateInfo(): Task<AppUpdateInfo> =
            super.getAppUpdateInfo().addOnCompleteListener { answered = true }
    }

    private val backend = PayrollBackend().start()
    private val app = appAt(backend)
    private val screens = Screens(backend)

    init {
        // Frames run only as the test steps the clock, so layout work moves forward through the
        // Screens waits rather than through free-running frames.
        ShadowChoreographer.setPaused(true)
        PlayStore.store = Store(app)
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun theBannerOffersTheUpdatePlayHasAndInstallsItOnceDownloaded() {
        // Offers an update with available version code 200. The banner should appear once the app
        // has queried the store.
        PlayStore.store.setUpdateAvailable(200)
        val home = openHome()

        screens.waitFor { banner(home).isShown && "A new version is available" in home.texts() }
        // The click goes to the banner's first child, not to the banner itself.
        banner(home).getChildAt(0).performClick()
        assertTrue(PlayStore.store.isConfirmationDialogVisible)

        PlayStore.store.userAcceptsUpdate()
        PlayStore.store.downloadStarts()
        PlayStore.store.setTotalBytesToDownload(400)
        PlayStore.store.setBytesDownloaded(100)
        // 100 of 400 bytes gives the 25% shown here. The text is matched as a whole entry of
        // texts, so the trailing space is part of what must match.
        screens.waitFor { "25% downloaded " in home.texts() }
        PlayStore.store.downloadCompletes()
        screens.waitFor { "Install the update" in home.texts() }

        // A second tap, after the download has finished, should bring up the fake's install
        // splash. installCompletes should then hide the banner.
        banner(home).getChildAt(0).performClick()
        screens.waitFor { PlayStore.store.isInstallSplashScreenVisible }
        PlayStore.store.installCompletes()
        screens.waitFor { !banner(home).isShown }
    }

    @Test
    fun theBannerStaysHiddenWithoutAnUpdate() {
        PlayStore.store.setUpdateNotAvailable()
        val home = openHome()

        // Waits until the store has answered, then idles three more rounds so the app's reaction
        // has run before visibility is checked. Checking right after opening could see GONE only
        // because nothing had happened yet.
        screens.waitFor { PlayStore.store.answered }
        repeat(3) { screens.idle() }
        assertEquals(View.GONE, banner(home).visibility)
    }

    private fun banner(home: DashboardActivity) = home.findViewById<android.view.ViewGroup>(R.id.layout_app_update)!!

    private fun openHome(): DashboardActivity {
        app.logIn(EMPLOYEE_USERNAME)
        return Robolectric.buildActivity(DashboardActivity::class.java, Intent(app, DashboardActivity::class.java)).setup().get()
            .also { screens.shown = it }
    }
}
