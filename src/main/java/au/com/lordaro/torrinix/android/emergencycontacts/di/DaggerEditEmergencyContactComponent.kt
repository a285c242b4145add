/*
 * Wires the emergency contact edit screen by hand. A Builder collects the app component, an
 * EditEmergencyContactModule carrying the contact type and the activity view model provider, and
 * build() requires all three. One inject fills the activity's base fields, branding presenter and
 * navigator from the app component. The other gives the fragment a new presenter for the module's
 * contact type, plus the toolbar view model and analytics.
 */
package au.com.lordaro.torrinix.android.emergencycontacts.di

import au.com.lordaro.torrinix.android.di.AppComponent
import au.com.lordaro.torrinix.android.emergencycontact.view.activity.EditEmergencyContactDetailActivity
import au.com.lordaro.torrinix.android.emergencycontact.view.fragment.EditEmergencyContactDetailsFragment
import au.com.lordaro.torrinix.android.emergencycontact.view.fragment.EditEmergencyContactDetailsFragment_MembersInjector
import au.com.lordaro.torrinix.android.emergencycontacts.presenter.ContactType
import au.com.lordaro.torrinix.android.emergencycontacts.presenter.EditEmergencyContactDetailsPresenter
import au.com.lordaro.torrinix.android.view.common.CommonActivityMembersInjector
import au.com.lordaro.torrinix.android.widget.di.ActivityViewModelProvider

/**
 * Makes the edit screen's presenter for the contact type from the app component.
 */
class EditEmergencyContactModule(private val contactType: ContactType) {
    /**
     * Makes a new presenter on each call. The contact type fixed in the module decides which
     * contact it edits.
     */
    fun providePresenter(appComponent: AppComponent): EditEmergencyContactDetailsPresenter =
        EditEmergencyContactDetailsPresenter(
            contactType,
            appComponent.emergencyContactsRepository(),
            appComponent.regionProvider(),
            appComponent.phoneNumberFormatter(),
            appComponent.context.resources,
            appComponent.uiScheduler(),
            appComponent.analytics()
        )
}

/**
 * Injects the emergency contact edit screen: what every BaseActivity takes, the activity's branding
 * presenter and navigator, and
 * the fragment's presenter, toolbar view model and analytics. Instances come only from
 * Builder.build, which wants every part.
 */
class DaggerEditEmergencyContactComponent private constructor(
    private val appComponent: AppComponent,
    private val module: EditEmergencyContactModule,
    private val activityViewModelProvider: ActivityViewModelProvider
) {
    /**
     * Only assigns fields and keeps no reference to the activity, so it can run again for a
     * recreated activity.
     */
    fun inject(activity: EditEmergencyContactDetailActivity) {
        CommonActivityMembersInjector.injectSessionStore(activity, appComponent.sessionUseCase())
        CommonActivityMembersInjector.injectAnalytics(activity, appComponent.analytics())
        CommonActivityMembersInjector.injectNavigator(activity, appComponent.authRepository())
        CommonActivityMembersInjector.injectAppConfig(activity, appComponent.transitionManager())
        activity.mBrandingPresenter = appComponent.brandingPresenter()
        activity.navigator = appComponent.navigator()
    }

    fun inject(fragment: EditEmergencyContactDetailsFragment) {
        // Each fragment inject builds a fresh presenter. It holds no original or edited contacts
        // until it reads the repository or has saved state restored into it.
        EditEmergencyContactDetailsFragment_MembersInjector.injectPresenter(fragment, module.providePresenter(appComponent))
        EditEmergencyContactDetailsFragment_MembersInjector.injectToolbarViewModel(fragment, activityViewModelProvider.getViewModel())
        EditEmergencyContactDetailsFragment_MembersInjector.injectAnalytics(fragment, appComponent.analytics())
    }

    /**
     * The constructor is internal, so code outside the module starts from builder(). Setters chain
     * and a later call overwrites an earlier one.
     */
    class Builder internal constructor() {
        private var appComponent: AppComponent? = null
        private var module: EditEmergencyContactModule? = null
        private var activityViewModelProvider: ActivityViewModelProvider? = null

        fun appComponent(appComponent: AppComponent) = apply { this.appComponent = appComponent }
        fun editEmergencyContactModule(module: EditEmergencyContactModule) = apply { this.module = module }
        fun activityViewModelProvider(provider: ActivityViewModelProvider) = apply { this.activityViewModelProvider = provider }

        /**
         * Any missing part fails build with IllegalStateException. Unlike ViewModule, the module
         * has no default because the contact type must be given.
         */
        fun build() = DaggerEditEmergencyContactComponent(
            checkNotNull(appComponent) { "AppComponent must be set" },
            checkNotNull(module) { "EditEmergencyContactModule must be set" },
            checkNotNull(activityViewModelProvider) { "ActivityViewModelProvider must be set" })
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
