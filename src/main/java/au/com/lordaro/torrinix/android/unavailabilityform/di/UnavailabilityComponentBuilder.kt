/*
 * Collects the app component and the activity's arguments, then build() returns a component whose
 * inject fills the activity's fields. Both setters return the builder so calls can chain, and they
 * must come before build(). Each inject call reads the app component's providers again and creates
 * a fresh form presenter from the captured arguments, so injecting twice replaces the presenter.
 */
package au.com.lordaro.torrinix.android.unavailabilityform.di

import au.com.lordaro.torrinix.android.di.AppComponent
import au.com.lordaro.torrinix.android.unavailability.view.activity.UnavailabilityActivity
import au.com.lordaro.torrinix.android.unavailabilityform.presenter.UnavailabilityPresenter
import au.com.lordaro.torrinix.android.view.common.CommonActivityMembersInjector

/**
 * Builds the injector of UnavailabilityActivity from the app component and the activity's
 * [UnavailabilityArgs] (what Dagger would generate, written out): the fields every BaseActivity
 * shares, then a new form presenter and the branding presenter.
 */
class UnavailabilityComponentBuilder private constructor() {

    interface UnavailabilityComponent {
        fun inject(activity: UnavailabilityActivity)
    }

    private var appComponent: AppComponent? = null
    private var args: UnavailabilityArgs? = null

    fun appComponent(appComponent: AppComponent) = apply { this.appComponent = appComponent }

    fun unavailabilityArgs(args: UnavailabilityArgs) = apply { this.args = args }

    fun build(): UnavailabilityComponent {
        // A missing setter call fails here with IllegalStateException and this message, before any
        // activity is touched.
        val app = checkNotNull(appComponent) { "AppComponent must be set" }
        val args = checkNotNull(args) { "UnavailabilityArgs must be set" }
        return object : UnavailabilityComponent {
            override fun inject(activity: UnavailabilityActivity) {
                CommonActivityMembersInjector.injectSessionStore(activity, app.sessionUseCase())
                CommonActivityMembersInjector.injectAnalytics(activity, app.analytics())
                CommonActivityMembersInjector.injectNavigator(activity, app.authRepository())
                CommonActivityMembersInjector.injectAppConfig(activity, app.transitionManager())
                // The presenter receives the same args object given to the builder; its id and
                // isManager decide how it loads and saves.
                activity.presenter = UnavailabilityPresenter(args, app.unavailabilityDataSource(),
                    app.unavailabilityRepository(), app.featureFlagStreams(), app.context.resources,
                    app.uiScheduler(), app.analytics())
                activity.brandingPresenter = app.brandingPresenter()
            }
        }
    }

    companion object {
        /**
         * The constructor is private, so this is the only way to get a builder.
         */
        fun builder() = UnavailabilityComponentBuilder()
    }
}
