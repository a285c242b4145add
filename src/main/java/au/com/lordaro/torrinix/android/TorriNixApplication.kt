package au.com.lordaro.torrinix.android

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import au.com.lordaro.torrinix.android.di.ApiModule
import au.com.lordaro.torrinix.android.di.AppComponent
import au.com.lordaro.torrinix.android.di.AppModule
import au.com.lordaro.torrinix.android.di.AppModule2
import au.com.lordaro.torrinix.android.di.DaggerAppComponent
import au.com.lordaro.torrinix.android.di.RepositoryModule
import au.com.lordaro.torrinix.android.di.ServiceModule
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.misc.Stub
import au.com.lordaro.torrinix.android.network.ApiClient
import au.com.lordaro.torrinix.android.storage.SettingsStore
import au.com.lordaro.torrinix.android.timesheet.task.TimesheetSyncRxWorker
import au.com.lordaro.torrinix.android.user.model.UserDto
import au.com.lordaro.torrinix.android.user.repository.AuthRepository
import au.com.lordaro.torrinix.android.util.ActivityLifecycleAdapter
import au.com.lordaro.torrinix.android.util.CacheCleaner
import au.com.lordaro.torrinix.android.util.ErrorLogger
import au.com.lordaro.torrinix.android.util.ErrorReportingObserver
import au.com.lordaro.torrinix.android.util.SafeCollector
import com.squareup.picasso.t
import com.torrinix.service.region.RegionDto

class TorriNixApplication : e.o.b() {

    companion object {

        /**
         * Set in onCreate before initComponents; reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: TorriNixApplication
            private set

        @Suppress("ObjectPropertyName")
        private var _picasso: t? = null

        /**
         * Picasso instance, built on first use.
         */
        val picasso: t
            get() {
                // Built on first read and cached afterwards; it reads instance, so it can only be
                // used after onCreate has run.
                if (_picasso == null) {
                    val client = ApiClient.httpClient()
                    val builder = t.b(instance)
                    builder.b(f.b.a.a(client))
                    builder.c(false)
                    _picasso = builder.a()
                }
                return _picasso!!
            }

        val tag: String by lazy { TorriNixApplication::class.java.simpleName }

        val bus = SafeCollector(f.c.a.i_2.a)

        /**
         * Broadcasts a logged-out event for the current user.
         */
        fun broadcastLoggedOutEvent() {
            // Subscribes first so the component is dropped once the session-end stream completes,
            // then posts the event on bus.
            instance.observeSessionEnd()
            bus.post(Stub())
        }

        /**
         * Erases the current logged-out event, if set.
         */
        fun clearLoggedOutEvent() {
            // produceLoggedOutEvent returns this field, so after clearing it yields null.
            instance.loggedOutEvent = null
        }
    }

    // dependency injection
    private var appComponent: AppComponent? = null
    private var sessionManager: SettingsStore? = null
    private lateinit var userRepository: AuthRepository
    private lateinit var crashReporter: AnalyticsTracker
    var isActive = true

    private var loggedOutEvent: Stub? = null

    private val disposables = i.a.y.b()

    private val inactivityTracker = InactivityTracker()

    /**
     * On completion, clears appComponent so the next getAppComponent call rebuilds the graph;
     * errors are ignored.
     */
    private fun observeSessionEnd() {
        userRepository.observeSessionEnd()
                .r(i.a.x.b.a.a())
                .b(object : i.a.d_2 {
                    override fun d(d: i.a.y.c) {}
                    override fun b() {
                        clearAppComponent()
                    }

                    override fun a(e: Throwable) {}
                })
    }

    /**
     * The handler logs through crashReporter, so this must run after initComponents, as onCreate
     * does.
     */
    private fun registerRxErrorHandler() {
        i.a.d0.a.z()
        i.a.d0.a.B(object : i.a.z.e_2<Throwable> {
            override fun c(e: Throwable) {
                ErrorLogger.logError(e, tag, "registerRxErrorHandler", crashReporter)
            }
        })
    }

    private fun loadRegion() {
        disposables.d()

        // The region comes from the manager, else the employer, else "en-AU"; an error in the user
        // stream also falls back to "en-AU".
        appComponent!!.userRepository.observeUser()
                .a0(i.a.z.j_2<UserDto, String> { user ->
                    user.manager?.region ?: user.employer?.region ?: "en-AU"
                })
                .i0(i.a.z.j_2<Throwable, String> { "en-AU" })
                .w()
                .e0(i.a.x.b.a.a())
                .c(object : ErrorReportingObserver<String>(tag) {
                    override fun a(e: Throwable) {
                        super.a(e)
                    }

                    override fun d(d: i.a.y.c) {
                        disposables.b(d)
                    }

                    override fun e(region: String) {
                        // Each emitted region replaces the base URL transform that ApiClient uses.
                        val transformer = RegionDto.domainExtensionTransformer(region)
                        ApiClient.baseUrlProvider.update(transformer)
                    }
                })
    }

    /**
     * Rebuilds the whole graph and re-reads the three cached fields; runs from onCreate and from
     * getAppComponent after clearAppComponent.
     */
    private fun initComponents() {
        // create appComponent
        appComponent = DaggerAppComponent.builder()
                .appModule(AppModule(this))
                .apiModule(ApiModule())
                .repositoryModule(RepositoryModule())
                .serviceModule(ServiceModule())
                .appModule2(AppModule2())
                .build()
        sessionManager = appComponent!!.settingsStore
        userRepository = appComponent!!.userRepository
        crashReporter = appComponent!!.analyticsTracker
        loadRegion()
    }

    /**
     * The three cached fields keep the old instances until getAppComponent rebuilds the graph.
     */
    fun clearAppComponent() {
        appComponent = null
    }

    fun getAppComponent(): AppComponent {
        // Rebuilds lazily after clearAppComponent dropped the graph.
        if (appComponent == null) initComponents()
        return appComponent!!
    }

    /**
     * Marks the app as active again and clears the session store.
     */
    fun resumeSession() {
        isActive = true
        // sessionManager is null only until initComponents first runs.
        sessionManager?.clear()
    }

    override fun onCreate() {
        super.onCreate()
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        instance = this
        initComponents()
        // Reads userRepository, so it must follow initComponents.
        AppCompatDelegate.setDefaultNightMode(userRepository.version)
        registerRxErrorHandler()
        bus.register(this)
        // Pause/resume tracking refreshes the session after idle time.
        registerActivityLifecycleCallbacks(inactivityTracker)
        // runs on a separate thread:
        Thread(BackgroundInitializer).start()
    }

    @f.c.a.g_2
    fun produceLoggedOutEvent(): Stub? = loggedOutEvent

    inner class InactivityTracker : ActivityLifecycleAdapter() {

        /**
         * 5 * 60 * 1000 = 300000 ms, i.e. five minutes.
         */
        private val timeoutMillis: Long = 5L.times(60.times(1_000))

        /**
         * Uses the looper of the thread that constructs the application object.
         */
        private val handler = Handler(Looper.myLooper())

        private val resetRunnable: Runnable = ExpiryRunnable()

        /**
         * Starts true so the first resumed activity refreshes the session and schedules a sync.
         */
        private var needsRefresh: Boolean = true

        override fun onActivityPaused(activity: Activity) {
            // Repeated pauses can post several copies; removeCallbacks on resume removes all of
            // them.
            handler.postDelayed(resetRunnable, timeoutMillis)
        }

        override fun onActivityResumed(activity: Activity) {
            handler.removeCallbacks(resetRunnable)
            // Refreshes only on the first resume, or after activities stayed paused for the full
            // timeout.
            if (needsRefresh) {
                needsRefresh = false
                resumeSession()
                scheduleTimesheetSync()
            }
        }

        private inner class ExpiryRunnable : Runnable {
            override fun run() {
                needsRefresh = true
            }
        }
    }

    /**
     * Cache cleanup runs on its own thread so it does not delay onCreate.
     */
    private object BackgroundInitializer : Runnable {
        override fun run() {
            CacheCleaner.clean()
        }
    }

    /**
     * Schedules the asynchronous work needed to sync a user's timesheets.
     */
    fun scheduleTimesheetSync() {
        // run the work immediately:
        val reconciliationWork: OneTimeWorkRequest =
                OneTimeWorkRequest.Builder(TimesheetSyncRxWorker::class.java)
                        .setInputData(TimesheetSyncRxWorker.buildInputData(true))
                        .build()
        // unique work with replace policy:
        WorkManager.getInstance(this).enqueueUniqueWork(
                TimesheetSyncRxWorker.workerName,
                ExistingWorkPolicy.REPLACE,
                reconciliationWork
        )
    }

}
