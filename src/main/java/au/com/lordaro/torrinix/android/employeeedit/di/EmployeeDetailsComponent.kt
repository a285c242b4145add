/*
 * Builds and injects the edit-details fragment. EditModule carries the edit mode and makes the
 * edit presenter from services on the app component. The Builder needs the app component, a module
 * and the activity's view-model provider. inject gives the fragment a presenter, the activity's
 * toolbar view model and analytics. Because the mode lives only in the module, a builder without a
 * module cannot build.
 */
package au.com.lordaro.torrinix.android.employeeedit.di

import au.com.lordaro.torrinix.android.di.AppComponent
import au.com.lordaro.torrinix.android.employeedetails.presenter.EditMode
import au.com.lordaro.torrinix.android.employeedetails.view.fragment.EditEmployeeDetailsFragment
import au.com.lordaro.torrinix.android.employeedetails.view.fragment.EditEmployeeDetailsFragment_MembersInjector
import au.com.lordaro.torrinix.android.employeeedit.presenter.EditEmployeeDetailsPresenter
import au.com.lordaro.torrinix.android.widget.di.ActivityViewModelProvider

/**
 * Makes the edit screen's presenter for the edit mode from the app component.
 */
class EditModule(private val editMode: EditMode) {
    /**
     * Makes a new presenter on each call, so each inject starts with no loaded details. The edit
     * mode passed in decides which rows that presenter renders and which title it sets.
     */
    fun providePresenter(appComponent: AppComponent): EditEmployeeDetailsPresenter =
        EditEmployeeDetailsPresenter(
            editMode,
            appComponent.employeeRepository(),
            appComponent.addressSearchService(),
            appComponent.regionProvider(),
            appComponent.phoneNumberFormatter(),
            appComponent.context.resources,
            appComponent.uiScheduler(),
            appComponent.analytics(),
            appComponent.featureFlagChecker()
        )
}

/**
 * Injects EditEmployeeDetailsFragment: its presenter from the module, the toolbar view model of its
 * activity and analytics. Instances come only from Builder.build, which wants every part.
 */
class EmployeeDetailsComponent private constructor(
    private val appComponent: AppComponent,
    private val module: EditModule,
    private val viewModelProvider: ActivityViewModelProvider
) {
    /**
     * The presenter is made here, so injecting the same fragment twice replaces its presenter with
     * a fresh one that holds none of the earlier edits.
     */
    fun inject(fragment: EditEmployeeDetailsFragment) {
        EditEmployeeDetailsFragment_MembersInjector.injectPresenter(fragment, module.providePresenter(appComponent))
        EditEmployeeDetailsFragment_MembersInjector.injectToolbarViewModel(fragment, viewModelProvider.getViewModel())
        EditEmployeeDetailsFragment_MembersInjector.injectAnalytics(fragment, appComponent.analytics())
    }

    class Builder internal constructor() {
        private var appComponent: AppComponent? = null
        private var module: EditModule? = null
        private var viewModelProvider: ActivityViewModelProvider? = null

        fun appComponent(appComponent: AppComponent) = apply { this.appComponent = appComponent }
        fun module(module: EditModule) = apply { this.module = module }
        fun viewModelProvider(viewModelProvider: ActivityViewModelProvider) = apply { this.viewModelProvider = viewModelProvider }

        /**
         * The module is required here, unlike in the list screen's holder, because there is no
         * edit mode to fall back on. The first unset part in argument order names the
         * IllegalStateException.
         */
        fun build() = EmployeeDetailsComponent(
            checkNotNull(appComponent) { "AppComponent must be set" },
            checkNotNull(module) { "EditModule must be set" },
            checkNotNull(viewModelProvider) { "ActivityViewModelProvider must be set" })
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
