/*
 * Builds and injects the personal details fragment. EmployeeDetailsModule makes the list presenter
 * from services on the app component. The Builder gathers the app component, an optional module
 * and the activity's view-model provider. inject hands the fragment a presenter, the activity's
 * toolbar view model and analytics.
 */
package au.com.lordaro.torrinix.android.employeedetails.di

import au.com.lordaro.torrinix.android.di.AppComponent
import au.com.lordaro.torrinix.android.employeedetails.presenter.EmployeeDetailsPresenter
import au.com.lordaro.torrinix.android.employeedetails.view.fragment.EmployeeDetailsFragment
import au.com.lordaro.torrinix.android.employeedetails.view.fragment.EmployeeDetailsFragment_MembersInjector
import au.com.lordaro.torrinix.android.widget.di.ActivityViewModelProvider

/**
 * Makes the personal details screen's presenter from the app component.
 */
class EmployeeDetailsModule {
    /**
     * Makes a new presenter on each call, so every inject gives the fragment its own presenter
     * with its own subscriptions. The resources come from the app component's context.
     */
    fun providePresenter(appComponent: AppComponent): EmployeeDetailsPresenter =
        EmployeeDetailsPresenter(
            appComponent.employeeRepository(),
            appComponent.regionProvider(),
            appComponent.phoneNumberFormatter(),
            appComponent.context.resources,
            appComponent.uiScheduler(),
            appComponent.analytics()
        )
}

/**
 * Injects EmployeeDetailsFragment: its presenter from the module, the toolbar view model of its
 * activity and analytics. Instances come only from Builder.build, which wants every part.
 */
class FragmentComponentHolder private constructor(
    private val appComponent: AppComponent,
    private val module: EmployeeDetailsModule,
    private val activityProvider: ActivityViewModelProvider
) {
    fun inject(fragment: EmployeeDetailsFragment) {
        // The presenter is built here at inject time, not when the holder is built, so a holder
        // that is never used to inject creates none.
        EmployeeDetailsFragment_MembersInjector.injectMEmployeeDetailsPresenter(fragment, module.providePresenter(appComponent))
        EmployeeDetailsFragment_MembersInjector.injectToolbarViewModel(fragment, activityProvider.getViewModel())
        EmployeeDetailsFragment_MembersInjector.injectAnalytics(fragment, appComponent.analytics())
    }

    class Builder internal constructor() {
        private var appComponent: AppComponent? = null
        private var module: EmployeeDetailsModule? = null
        private var activityProvider: ActivityViewModelProvider? = null

        fun appComponent(appComponent: AppComponent) = apply { this.appComponent = appComponent }
        fun module(module: EmployeeDetailsModule) = apply { this.module = module }
        fun activityProvider(activityProvider: ActivityViewModelProvider) = apply { this.activityProvider = activityProvider }

        /**
         * A missing module is not an error, unlike a missing app component or provider. build
         * falls back to a fresh EmployeeDetailsModule, which holds no state of its own.
         */
        fun build() = FragmentComponentHolder(
            checkNotNull(appComponent) { "AppComponent must be set" },
            module ?: EmployeeDetailsModule(),
            checkNotNull(activityProvider) { "ActivityViewModelProvider must be set" })
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
