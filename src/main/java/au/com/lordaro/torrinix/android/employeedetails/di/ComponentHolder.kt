/*
 * Injects the edit-details activity from the app component. A Builder collects the app component,
 * an edit module and an activity view-model provider. build refuses to make the holder until all
 * three are set. inject then copies values from the app component into the activity's common
 * members and into its two presenter fields.
 */
package au.com.lordaro.torrinix.android.employeedetails.di

import au.com.lordaro.torrinix.android.di.AppComponent
import au.com.lordaro.torrinix.android.employeedetails.presenter.EditMode
import au.com.lordaro.torrinix.android.employeedetails.view.activity.EditEmployeeDetailActivity
import au.com.lordaro.torrinix.android.view.common.CommonActivityMembersInjector
import au.com.lordaro.torrinix.android.widget.di.ActivityViewModelProvider

/**
 * The edit screen's activity module: holds the edit mode the activity was opened for.
 */
class EditEmployeeDetailModule(val editMode: EditMode)

/**
 * Injects EditEmployeeDetailActivity: what every BaseActivity takes, the branding presenter and the
 * navigator. Instances come
 * only from Builder.build, which wants every part.
 */
class ComponentHolder private constructor(
    private val appComponent: AppComponent,
    private val module: EditEmployeeDetailModule,
    private val activityProvider: ActivityViewModelProvider
) {
    /**
     * Each value is requested from the app component on every call, so each inject receives
     * whatever that component hands out at that moment.
     */
    fun inject(activity: EditEmployeeDetailActivity) {
        CommonActivityMembersInjector.injectSessionStore(activity, appComponent.sessionUseCase())
        CommonActivityMembersInjector.injectAnalytics(activity, appComponent.analytics())
        CommonActivityMembersInjector.injectNavigator(activity, appComponent.authRepository())
        CommonActivityMembersInjector.injectAppConfig(activity, appComponent.transitionManager())
        activity.mBrandingPresenter = appComponent.brandingPresenter()
        activity.presenter = appComponent.navigator()
    }

    class Builder internal constructor() {
        private var appComponent: AppComponent? = null
        private var module: EditEmployeeDetailModule? = null
        private var activityProvider: ActivityViewModelProvider? = null

        fun appComponent(appComponent: AppComponent) = apply { this.appComponent = appComponent }
        fun module(module: EditEmployeeDetailModule) = apply { this.module = module }
        fun activityProvider(activityProvider: ActivityViewModelProvider) = apply { this.activityProvider = activityProvider }

        /**
         * checkNotNull throws IllegalStateException with the given message for the first unset
         * part, in argument order. A builder missing both the module and the provider therefore
         * reports the module.
         */
        fun build() = ComponentHolder(
            checkNotNull(appComponent) { "AppComponent must be set" },
            checkNotNull(module) { "EditEmployeeDetailModule must be set" },
            checkNotNull(activityProvider) { "ActivityViewModelProvider must be set" })
    }

    companion object {
        /**
         * JvmStatic lets Java callers write ComponentHolder.builder() directly instead of going
         * through the companion.
         */
        @JvmStatic
        fun builder() = Builder()
    }
}
