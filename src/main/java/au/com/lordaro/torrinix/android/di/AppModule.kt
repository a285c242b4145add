/*
 * Supplies app-wide bindings built around the application instance passed to the constructor: the
 * Context, schedulers, analytics, navigation and the signed-in user. Most providers are
 * @Singleton, so one instance lives as long as the graph. handler and dashboardPresenter are
 * unscoped and create a new object for every injection.
 */
package au.com.lordaro.torrinix.android.di

import android.content.Context
import android.os.Handler
import au.com.lordaro.torrinix.android.TorriNixApplication
import au.com.lordaro.torrinix.android.TransitionManager
import au.com.lordaro.torrinix.android.ObservableCache
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.analytics.FirebaseTracker
import au.com.lordaro.torrinix.android.branding.BrandingPresenter
import au.com.lordaro.torrinix.android.branding.BrandingPresenterImpl
import au.com.lordaro.torrinix.android.dashboard.repository.DashboardRepository
import au.com.lordaro.torrinix.android.navigation.Navigator
import au.com.lordaro.torrinix.android.navigation.NavigatorImpl
import au.com.lordaro.torrinix.android.user.model.CurrentUser
import au.com.lordaro.torrinix.android.user.repository.AuthRepository
import au.com.lordaro.torrinix.android.util.CacheCleaner
import au.com.lordaro.torrinix.android.util.FileObtainer
import au.com.lordaro.torrinix.android.util.FileObtainerImpl
import au.com.lordaro.torrinix.android.util.SessionPreferences
import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Singleton

@Module
class AppModule(private val mApplication: TorriNixApplication) {

    /**
     * Returning the application rather than an activity means that singletons holding this Context
     * do not keep a screen alive.
     */
    @Provides
    @Singleton
    fun context(): Context = mApplication

    @Provides
    @Singleton
    fun dashboardUseCase(
        userUsercase: AuthRepository,
        uiScheduler: Scheduler,
        analytics: AnalyticsTracker
    ) : BrandingPresenter = BrandingPresenterImpl(userUsercase, uiScheduler, analytics)

    @Provides
    @Singleton
    fun serviceFactory() = ObservableCache()

    /**
     * The user is read from SessionPreferences once, on first request; later changes to the
     * selected user do not reach this instance while the graph lives.
     */
    @Provides
    @Singleton
    fun currentUser(): CurrentUser = SessionPreferences.getSelectedUser()

    /**
     * This binding is unscoped. The no-argument Handler constructor binds to the Looper of the
     * thread doing the injection, so injection must run on a thread that has a Looper, normally
     * the main thread.
     */
    @Provides
    fun handler() = Handler()

    @Provides
    @Singleton
    fun ioScheduler(): Scheduler = Schedulers.io()

    @Provides
    @Singleton
    fun uiScheduler(): Scheduler = AndroidSchedulers.mainThread()

    @Provides
    @Singleton
    fun appNavigator(activityLauncher: TransitionManager): Navigator {
        return NavigatorImpl(activityLauncher)
    }

    @Provides
    @Singleton
    fun analytics(): AnalyticsTracker {
        return FirebaseTracker(mApplication)
    }

    @Provides
    fun dashboardPresenter(
        uiScheduler: Scheduler,
        ioScheduler: Scheduler,
        analytics: AnalyticsTracker,
        dashboardUsecase: DashboardRepository,
        appNavigator: Navigator,
    ): FileObtainer {
        // A new FileObtainerImpl is built on each injection. The cache folder path and the value
        // of getCacheDurationMillis are both read at that moment, so later changes reach only
        // instances built afterwards.
        return FileObtainerImpl(
            folderPath = CacheCleaner.getCacheDirectoryPath(),
            ioScheduler = ioScheduler,
            uiScheduler = uiScheduler,
            maxFileSize = dashboardUsecase.getCacheDurationMillis(),
            analytics = analytics,
            appNavigator = appNavigator,
        )
    }


    @Provides
    @Singleton
    fun activityLauncher(): TransitionManager = TransitionManager()
}
