/*
 * Builds the roster list's injector by hand. The builder collects the app graph, an optional
 * module and the update view-model provider, and build() passes them to a private implementation
 * that fills the fragment's fields. The app graph and the provider must be set before build(), or
 * checkNotNull throws IllegalStateException with the given message; a missing module is replaced
 * by a fresh RosterModule. Each dependency goes to the generated members injector as a lambda,
 * which it invokes to get the value.
 */
package au.com.lordaro.torrinix.android.managerroster.di

import au.com.lordaro.torrinix.android.dashboard.di.AppUpdateViewModelProvider
import au.com.lordaro.torrinix.android.di.AppComponent
import au.com.lordaro.torrinix.android.roster.view.fragment.RosterListFragment
import au.com.lordaro.torrinix.android.roster.view.fragment.RosterListFragment_MembersInjector

/** Injects the roster list from the app's graph and a [RosterModule]. */
interface ComponentFactory {

    fun inject(fragment: RosterListFragment)

    class Builder {
        private var appComponent: AppComponent? = null
        private var module: RosterModule? = null
        private var viewModelProvider: AppUpdateViewModelProvider? = null

        fun appComponent(appComponent: AppComponent) = apply { this.appComponent = appComponent }

        fun module(module: RosterModule) = apply { this.module = module }

        fun viewModelProvider(viewModelProvider: AppUpdateViewModelProvider) = apply { this.viewModelProvider = viewModelProvider }

        fun build(): ComponentFactory =
            RosterComponentImpl(checkNotNull(appComponent) { "appComponent must be set" }, module ?: RosterModule(),
                checkNotNull(viewModelProvider) { "viewModelProvider must be set" })
    }

    companion object {
        fun builder() = Builder()
    }
}

private class RosterComponentImpl(
    private val appComponent: AppComponent,
    private val module: RosterModule,
    private val viewModelProvider: AppUpdateViewModelProvider
) : ComponentFactory {

    override fun inject(fragment: RosterListFragment) {
        // The lambdas must follow the parameter order of the generated injector's create. The
        // presenter lambda builds a new RosterPresenter from the app graph's sources each time it
        // is invoked.
        RosterListFragment_MembersInjector.create(
            { module.provideRosterPresenter(appComponent.rosterManagerDataSource(), appComponent.sharedRosterSearchFilter(),
                appComponent.managerListSource(), appComponent.uiScheduler()) },
            { appComponent.brandingPresenter() },
            { appComponent.navigator() },
            { viewModelProvider.provideViewModel(appComponent.userCache(), appComponent.uiScheduler(), appComponent.analytics()) },
            { appComponent.analytics() }
        ).injectMembers(fragment)
    }
}
