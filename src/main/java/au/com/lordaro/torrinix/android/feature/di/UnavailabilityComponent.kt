/*
 * Hand-written injector: the builder collects an AppComponent and an optional module, and the
 * returned object fetches the data source, flag streams, UI scheduler, analytics and navigator
 * from the app component each time inject runs. appComponent() must be called before build();
 * unavailabilityModule() can be skipped, and a default module is then created.
 */
package au.com.lordaro.torrinix.android.feature.di

import au.com.lordaro.torrinix.android.di.AppComponent
import au.com.lordaro.torrinix.android.unavailability.view.fragment.UnavailabilityListFragment
import au.com.lordaro.torrinix.android.unavailability.view.fragment.UnavailabilityListFragment_MembersInjector

/**
 * Injects UnavailabilityListFragment from the app component and an UnavailabilityModule (the
 * component Dagger would generate, written out as the other list components are).
 */
interface UnavailabilityComponent {
    fun inject(fragment: UnavailabilityListFragment)

    class Builder {
        private var appComponent: AppComponent? = null
        private var module: UnavailabilityModule? = null

        fun appComponent(appComponent: AppComponent) = apply { this.appComponent = appComponent }

        fun unavailabilityModule(module: UnavailabilityModule) = apply { this.module = module }

        fun build(): UnavailabilityComponent {
            // Without an app component, build fails at once with an IllegalStateException carrying
            // this message, not later during injection.
            val app = checkNotNull(appComponent) { "AppComponent must be set" }
            val module = module ?: UnavailabilityModule()
            return object : UnavailabilityComponent {
                override fun inject(fragment: UnavailabilityListFragment) {
                    // Every inject call asks the module for a presenter, so two fragments get two
                    // presenters; analytics is fetched from the app component once for the
                    // presenter and once for the fragment.
                    UnavailabilityListFragment_MembersInjector.injectUnavailibilityPresenter(fragment,
                        module.providePresenter(app.unavailabilityDataSource(), app.featureFlagStreams(), app.uiScheduler(), app.analytics()))
                    UnavailabilityListFragment_MembersInjector.injectAppNavigator(fragment, app.navigator())
                    UnavailabilityListFragment_MembersInjector.injectAnalytics(fragment, app.analytics())
                }
            }
        }
    }

    companion object {
        fun builder() = Builder()
    }
}
