/*
 * Builds the injector for TimesheetActivity. A Builder takes an AppComponent and an
 * AddEditTimesheetModule, and build() checks that both were given. Each inject call then fills the
 * activity's presenter, branding presenter and file obtainer, plus the members shared by
 * activities, asking the app graph for each dependency at that call.
 */
package au.com.lordaro.torrinix.android.timesheet.di

import au.com.lordaro.torrinix.android.di.AppComponent
import au.com.lordaro.torrinix.android.timesheet.view.activity.TimesheetActivity
import au.com.lordaro.torrinix.android.view.common.CommonActivityMembersInjector

/** Injects the add/edit timesheet screen from the app's graph and an [AddEditTimesheetModule]. */
interface DaggerAddEditTimesheetComponent {

    fun inject(activity: TimesheetActivity)

    class Builder {
        private var appComponent: AppComponent? = null
        private var module: AddEditTimesheetModule? = null

        fun appComponent(appComponent: AppComponent) = apply { this.appComponent = appComponent }

        fun addEditTimesheetModule(module: AddEditTimesheetModule) = apply { this.module = module }

        // Both setters must run first: checkNotNull throws IllegalStateException with the given
        // message when either part is still null, so a missing part fails here rather than at
        // inject.
        fun build(): DaggerAddEditTimesheetComponent = AddEditTimesheetComponentImpl(
            checkNotNull(appComponent) { "appComponent must be set" }, checkNotNull(module) { "addEditTimesheetModule must be set" })
    }

    companion object {
        fun builder() = Builder()
    }
}

private class AddEditTimesheetComponentImpl(
    private val appComponent: AppComponent,
    private val module: AddEditTimesheetModule
) : DaggerAddEditTimesheetComponent {

    override fun inject(activity: TimesheetActivity) {
        // The module builds the presenter, fed the application context and four app-graph
        // dependencies.
        activity.presenter = module.provideTimesheetPresenter(appComponent.context, appComponent.timesheetRepository(),
            appComponent.timesheetApi2(), appComponent.employerRepository(), appComponent.uiScheduler())
        activity.brandingPresenter = appComponent.brandingPresenter()
        activity.fileObtainer = appComponent.irasDashboardUseCase()
        CommonActivityMembersInjector.injectAnalytics(activity, appComponent.analytics())
        CommonActivityMembersInjector.injectSessionStore(activity, appComponent.sessionUseCase())
        CommonActivityMembersInjector.injectNavigator(activity, appComponent.authRepository())
        CommonActivityMembersInjector.injectAppConfig(activity, appComponent.transitionManager())
    }
}
