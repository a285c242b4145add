/*
 * Holds the process-wide application object and the services attached to it: a dependency graph
 * that is built lazily and rebuilt after being dropped, a shared image loader and event bus, and
 * the current region's URL transform. onCreate publishes the instance, builds the graph, applies
 * the stored night mode, installs the global Rx error handler, registers on the bus and starts
 * tracking activity pauses. The first resume, and any resume after five or more minutes paused,
 * clears the session store and replaces any queued timesheet sync. A logged-out event is kept and
 * handed to later bus subscribers until it is cleared.
 */
package au.com.lordaro.torrinix.android

import android.app.Activity
import android.app.Application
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
import au.com.lordaro.torrinix.android.di.AppComponentImpl
import au.com.lordaro.torrinix.android.di.RepositoryModule
import au.com.lordaro.torrinix.android.di.ServiceModule
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.misc.LoggedOutEvent
import au.com.lordaro.torrinix.android.network.ApiClient
import au.com.lordaro.torrinix.android.storage.SettingsStore
import au.com.lordaro.torrinix.android.timesheet.task.TimesheetSyncRxWorker
import au.com.lordaro.torrinix.android.user.model.UserDto
import au.com.lordaro.torrinix.android.user.repository.AuthRepository
import au.com.lordaro.torrinix.android.util.ActivityLifecycleAdapter
import au.com.lordaro.torrinix.android.util.CacheCleaner
import au.com.lordaro.torrinix.android.util.ErrorReportingObserver
import au.com.lordaro.torrinix.android.util.SafeCollector
import au.com.lordaro.torrinix.android.util.logThrowable
import com.squareup.otto.Produce
import com.squareup.otto.ThreadEnforcer
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import com.torrinix.service.region.RegionDto
import io.reactivex.CompletableObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.plugins.RxJavaPlugins

class TorriNixApplication : Application() {

    companion object {

        /**
         * Set in onCreate; because it is lateinit, reading it earlier throws.
         */
        lateinit var instance: TorriNixApplication
            private set

        @JvmName("instanceOf")
        fun getInstance(): TorriNixApplication = instance

        @Suppress("ObjectPropertyName")
        private var _picasso: Picasso? = null

        /**
         * Picasso instance, built on first use.
         */
        val picasso: Picasso
            get() {
                // Built on the first read and then cached; the downloader wraps the HTTP client
                // returned by ApiClient.httpClient(), and debug indicators are turned off.
                if (_picasso == null) {
                    val client = ApiClient.httpClient()
                    val builder = Picasso.Builder(instance)
                    builder.downloader(OkHttp3Downloader(client))
                    builder.indicatorsEnabled(false)
                    _picasso = builder.build()
                }
                return _picasso!!
            }

        /**
         * Computed once from the class's simple name and used as the log tag.
         */
        val tag: String by lazy { TorriNixApplication::class.java.simpleName }

        /**
         * ThreadEnforcer.ANY lets events be posted and handlers registered from any thread.
         */
        val bus = SafeCollector(ThreadEnforcer.ANY)

        /**
         * Other names callers use for picasso and bus; each returns the same instance.
         */
        @JvmName("picassoOf")
        fun getPicasso(): Picasso = picasso
        fun picasso(): Picasso = picasso
        fun bus(): SafeCollector = bus
        @JvmName("busOf")
        fun getBus(): SafeCollector = bus
        val eventBus: SafeCollector get() = bus
        fun eventBus(): SafeCollector = bus
        @JvmName("eventBusOf")
        fun getEventBus(): SafeCollector = bus

        /**
         * Broadcasts a logged-out event for the current user.
         */
        fun broadcastLoggedOutEvent() {
            // When this completes, the dependency graph is dropped, so the next getAppComponent()
            // call builds a new one.
            instance.observeSessionEnd()
            val event = LoggedOutEvent()
            // Stored before posting, so produceLoggedOutEvent() hands the same event to
            // subscribers that register later, until clearLoggedOutEvent() runs.
            instance.loggedOutEvent = event
            bus.post(event)
        }

        /**
         * Marks the app active again, so the survey prompt may show; the log-in screen calls it.
         */
        fun setActiveVolley() {
            instance.isActive = true
        }

        /**
         * Erases the current logged-out event, if set.
         */
        fun clearLoggedOutEvent() {
            instance.loggedOutEvent = null
        }
    }

    // dependency injection
    private var component: AppComponent? = null
    /**
     * Stays null until initComponents() runs; in that case resumeSession() skips the clear.
     */
    private var sessionManager: SettingsStore? = null
    private lateinit var userRepository: AuthRepository
    private lateinit var crashReporter: AnalyticsTracker
    var isActive = true

    private var loggedOutEvent: LoggedOutEvent? = null

    /**
     * Holds the region subscription, so loadRegion() can dispose of the previous one when the
     * graph is rebuilt.
     */
    private val disposables = CompositeDisposable()

    private val inactivityTracker = InactivityTracker()

    private fun observeSessionEnd() {
        userRepository.enableBiometrics()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CompletableObserver {
                    override fun onSubscribe(d: Disposable) {}
                    override fun onComplete() {
                        clearAppComponent()
                    }

                    // An error leaves the current graph in place; only completion clears it.
                    override fun onError(e: Throwable) {}
                })
    }

    private fun registerRxErrorHandler() {
        // reset() removes every hook set on RxJavaPlugins before the handler is installed, so
        // calling this again still leaves a single handler.
        RxJavaPlugins.reset()
        RxJavaPlugins.setErrorHandler(object : Consumer<Throwable> {
            override fun accept(e: Throwable) {
                // Errors that RxJava cannot deliver to a subscriber end up here and are logged
                // with this class's tag through the analytics tracker.
                logThrowable(e, tag, "registerRxErrorHandler", crashReporter)
            }
        })
    }

    private fun loadRegion() {
        // Disposes of the subscription from any earlier graph, so only the current user stream
        // drives the base URL.
        disposables.clear()

        // The region is the manager's, else the employer's, else "en-AU". A stream error also
        // yields "en-AU" and ends the stream. Because of distinctUntilChanged, two user updates
        // that both give "en-AU" set the transformer only once.
        component!!.authRepository().watchCurrentUser()
                .map(Function<UserDto, String> { user ->
                    user.manager?.region ?: user.employer?.region ?: "en-AU"
                })
                .onErrorReturn(Function<Throwable, String> { "en-AU" })
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ErrorReportingObserver<String>(tag) {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }

                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }

                    // Each distinct region replaces the URL transformer on ApiClient's base URL
                    // provider, on the main thread.
                    override fun onNext(region: String) {
                        val transformer = RegionDto.domainExtensionTransformer(region)
                        ApiClient.baseUrlProvider.urlTransformer = transformer
                    }
                })
    }

    /**
     * component must be set before the field reads below and before loadRegion(), because they all
     * dereference it with !!.
     */
    private fun initComponents() {
        // create appComponent
        component = AppComponentImpl.builder()
                .appModule(AppModule(this))
                .apiModule(ApiModule())
                .repositoryModule(RepositoryModule())
                .serviceModule(ServiceModule())
                .appModule2(AppModule2())
                .build()
        sessionManager = component!!.serialisedSettingsStore()
        userRepository = component!!.authRepository()
        crashReporter = component!!.analytics()
        loadRegion()
    }

    fun clearAppComponent() {
        component = null
    }

    fun getAppComponent(): AppComponent {
        // Rebuilds the graph after clearAppComponent() has dropped it. The rebuild also refreshes
        // the store, repository and tracker fields and restarts the region subscription.
        if (component == null) initComponents()
        return component!!
    }

    /**
     * The same graph as getAppComponent(), for callers that read it as a property or call it as
     * appComponent().
     */
    val appComponent: AppComponent
        @JvmName("appComponentProperty") get() = getAppComponent()

    fun appComponent(): AppComponent = getAppComponent()

    /**
     * Marks the app as active again and clears the session store.
     */
    fun resumeSession() {
        isActive = true
        sessionManager?.clear()
    }

    override fun onCreate() {
        super.onCreate()
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        instance = this
        // Runs before the night-mode call and the Rx error handler, which use userRepository and
        // crashReporter, both set here.
        initComponents()
        AppCompatDelegate.setDefaultNightMode(userRepository.getNightMode())
        registerRxErrorHandler()
        // Registering makes the @Produce method below the source of the latest LoggedOutEvent for
        // subscribers that register later.
        bus.register(this)
        // The pause and resume callbacks of every activity drive the inactivity timeout.
        registerActivityLifecycleCallbacks(inactivityTracker)
        // runs on a separate thread:
        Thread(BackgroundInitializer).start()
    }

    /**
     * Otto calls this when a LoggedOutEvent subscriber registers; a null result delivers nothing.
     */
    @Produce
    fun produceLoggedOutEvent(): LoggedOutEvent? = loggedOutEvent

    inner class InactivityTracker : ActivityLifecycleAdapter() {

        /**
         * 5 × 60 × 1,000 = 300,000 ms, which is five minutes.
         */
        private val timeoutMillis: Long = 5L.times(60.times(1_000))

        /**
         * Bound to the looper of the thread that constructs the application, so the expiry runs on
         * that thread.
         */
        private val handler = Handler(Looper.myLooper())

        private val resetRunnable: Runnable = ExpiryRunnable()

        /**
         * Starts true, so the first resume after launch refreshes the session and schedules a
         * sync.
         */
        private var needsRefresh: Boolean = true

        override fun onActivityPaused(activity: Activity) {
            // Each pause posts the expiry. Moving between activities pauses one and resumes the
            // next, and the resume cancels the expiry.
            handler.postDelayed(resetRunnable, timeoutMillis)
        }

        override fun onActivityResumed(activity: Activity) {
            // Removes every pending expiry. For example, if the app is paused for 2 minutes and
            // then resumed, the flag stays false and nothing runs. If it is paused for 6 minutes,
            // the flag is true, so the session is cleared and a sync is scheduled once.
            handler.removeCallbacks(resetRunnable)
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
     * Runs CacheCleaner.clear() on its own thread, so onCreate does not wait for it.
     */
    private object BackgroundInitializer : Runnable {
        override fun run() {
            CacheCleaner.clear()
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
                TimesheetSyncRxWorker.getWorkerName(),
                ExistingWorkPolicy.REPLACE,
                reconciliationWork
        )
    }

}
