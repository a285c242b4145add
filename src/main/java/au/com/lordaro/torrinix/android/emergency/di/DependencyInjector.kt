/*
 * Wires the emergency contacts fragment by hand. A Builder collects the app component, an optional
 * ViewModule and the activity view model provider, and build() checks the two required parts.
 * inject() then sets three things on the fragment through its members injector: a new
 * EmergencyContactPresenter made from app component services, the activity's toolbar view model
 * and analytics.
 */
package au.com.lordaro.torrinix.android.emergency.di

import au.com.lordaro.torrinix.android.di.AppComponent
import au.com.lordaro.torrinix.android.emergency.presenter.EmergencyContactPresenter
import au.com.lordaro.torrinix.android.emergencycontact.view.fragment.EmergencyContactsFragment
import au.com.lordaro.torrinix.android.emergencycontact.view.fragment.EmergencyContactsFragment_MembersInjector
import au.com.lordaro.torrinix.android.widget.di.ActivityViewModelProvider

/**
 * Makes the emergency contacts screen's presenter from the app component.
 */
class ViewModule {
    /**
     * Builds a new presenter on each call, so every inject gives the fragment its own instance.
     * The arguments follow the presenter's constructor order.
     */
    fun providePresenter(appComponent: AppComponent): EmergencyContactPresenter =
        EmergencyContactPresenter(
            appComponent.emergencyContactsRepository(),
            appComponent.regionProvider(),
            appComponent.phoneNumberFormatter(),
            appComponent.context.resources,
            appComponent.uiScheduler(),
            appComponent.analytics()
        )
}

/**
 * Injects EmergencyContactsFragment: its presenter from the module, the toolbar view model of its
 * activity and analytics. Instances come only from Builder.build, which wants every part.
 */
class DependencyInjector private constructor(
    private val appComponent: AppComponent,
    private val viewModule: ViewModule,
    private val activityViewModelProvider: ActivityViewModelProvider
) {
    fun inject(fragment: EmergencyContactsFragment) {
        EmergencyContactsFragment_MembersInjector.injectMEmergencyContactPresenter(fragment, viewModule.providePresenter(appComponent))
        EmergencyContactsFragment_MembersInjector.injectToolbarViewModel(fragment, activityViewModelProvider.getViewModel())
        EmergencyContactsFragment_MembersInjector.injectAnalytics(fragment, appComponent.analytics())
    }

    /**
     * The constructor is internal, so code outside the module starts from builder(). Each setter
     * returns the same Builder, so calls chain, and a later call overwrites an earlier one.
     */
    class Builder internal constructor() {
        private var appComponent: AppComponent? = null
        private var viewModule: ViewModule? = null
        private var activityViewModelProvider: ActivityViewModelProvider? = null

        fun appComponent(appComponent: AppComponent) = apply { this.appComponent = appComponent }
        fun viewModule(viewModule: ViewModule) = apply { this.viewModule = viewModule }
        fun activityViewModelProvider(provider: ActivityViewModelProvider) = apply { this.activityViewModelProvider = provider }

        /**
         * Throws IllegalStateException with the given message when appComponent or
         * activityViewModelProvider is unset. A missing ViewModule is replaced by a new one, which
         * holds no state.
         */
        fun build() = DependencyInjector(
            checkNotNull(appComponent) { "AppComponent must be set" },
            viewModule ?: ViewModule(),
            checkNotNull(activityViewModelProvider) { "ActivityViewModelProvider must be set" })
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
