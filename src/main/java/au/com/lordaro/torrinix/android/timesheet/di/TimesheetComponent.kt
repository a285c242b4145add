/*
 * Injects the timesheet list fragment, the manager search activity and the create-from-leave
 * activity. The Builder collects an AppComponent, which build() requires, and a TimesheetModule,
 * which defaults to TimesheetModule() and so to the employee's list. It also takes three optional
 * parts that build() accepts as null. Those optional parts are checked only when the inject call
 * that uses them runs, so a component built without them still serves the screens that don't need
 * them. Each inject call writes into the target's fields or through its members injector, asking
 * the app graph for every dependency at that call.
 */
package au.com.lordaro.torrinix.android.timesheet.di

import au.com.lordaro.torrinix.android.dashboard.di.AppUpdateViewModelProvider
import au.com.lordaro.torrinix.android.di.AppComponent
import au.com.lordaro.torrinix.android.timesheet.view.fragment.TimesheetsListFragment
import au.com.lordaro.torrinix.android.timesheet.view.fragment.TimesheetsListFragment_MembersInjector
import au.com.lordaro.torrinix.android.timesheet.view.activity.SearchTimesheetManagerActivity
import au.com.lordaro.torrinix.android.timesheet.view.activity.CreateTimesheetOffLeaveActivity
import au.com.lordaro.torrinix.android.widget.di.ActivityViewModelProvider
import au.com.lordaro.torrinix.android.view.common.CommonActivityMembersInjector

/** Injects the timesheet screens from the app's graph and a [TimesheetModule]. */
interface TimesheetComponent {

    fun inject(fragment: TimesheetsListFragment)

    fun inject(activity: SearchTimesheetManagerActivity)

    fun inject(activity: CreateTimesheetOffLeaveActivity)

    class Builder {
        private var appComponent: AppComponent? = null
        private var module: TimesheetModule? = null
        // Needed only by inject(TimesheetsListFragment); that call throws IllegalStateException if
        // it is unset.
        private var viewModelProvider: AppUpdateViewModelProvider? = null
        // Needed, with activityViewModelProvider, only by inject(CreateTimesheetOffLeaveActivity),
        // which throws IllegalStateException when either is missing.
        private var offLeaveModule: TimesheetOffLeaveModule? = null
        private var activityViewModelProvider: ActivityViewModelProvider? = null

        fun appComponent(appComponent: AppComponent) = apply { this.appComponent = appComponent }

        fun module(module: TimesheetModule) = apply { this.module = module }

        fun viewModelProvider(viewModelProvider: AppUpdateViewModelProvider) = apply { this.viewModelProvider = viewModelProvider }

        fun timesheetOffLeaveModule(module: TimesheetOffLeaveModule) = apply { this.offLeaveModule = module }

        fun activityViewModelProvider(provider: ActivityViewModelProvider) = apply { this.activityViewModelProvider = provider }

        // Only appComponent is enforced here. A missing module becomes TimesheetModule() with
        // isManager false, so a manager list needs module(TimesheetModule(true)).
        fun build(): TimesheetComponent =
            TimesheetComponentImpl(checkNotNull(appComponent) { "appComponent must be set" }, module ?: TimesheetModule(), viewModelProvider,
                offLeaveModule, activityViewModelProvider)
    }

    companion object {
        fun builder() = Builder()
    }
}

private class TimesheetComponentImpl(
    private val appComponent: AppComponent,
    private val module: TimesheetModule,
    private val viewModelProvider: AppUpdateViewModelProvider?,
    private val offLeaveModule: TimesheetOffLeaveModule?,
    private val activityViewModelProvider: ActivityViewModelProvider?
) : TimesheetComponent {

    /**
     * The module builds the list presenter, so its isManager setting decides whether the fragment
     * shows the employee's own timesheets or the manager's requests.
     */
    override fun inject(fragment: TimesheetsListFragment) {
        TimesheetsListFragment_MembersInjector.injectMTimesheetPresenter(fragment, module.provideTimesheetListPresenter(
            appComponent.context, appComponent.timesheetRepository(), appComponent.timesheetApi2(),
            appComponent.featureFlagStreams(), appComponent.managerListSource(), appComponent.uiScheduler()))
        TimesheetsListFragment_MembersInjector.injectBrandinPresenter(fragment, appComponent.brandingPresenter())
        TimesheetsListFragment_MembersInjector.injectAppNavigator(fragment, appComponent.navigator())
        TimesheetsListFragment_MembersInjector.injectAppUpdateViewModel(fragment, checkNotNull(viewModelProvider)
            .provideViewModel(appComponent.userCache(), appComponent.uiScheduler(), appComponent.analytics()))
        TimesheetsListFragment_MembersInjector.injectAnalytics(fragment, appComponent.analytics())
    }

    /**
     * Uses only appComponent and module, so it works whatever optional parts the builder got.
     */
    override fun inject(activity: SearchTimesheetManagerActivity) {
        CommonActivityMembersInjector.injectSessionStore(activity, appComponent.sessionUseCase())
        CommonActivityMembersInjector.injectAnalytics(activity, appComponent.analytics())
        CommonActivityMembersInjector.injectNavigator(activity, appComponent.authRepository())
        CommonActivityMembersInjector.injectAppConfig(activity, appComponent.transitionManager())
        activity.mPresenter = module.provideSearchTimesheetPresenter(
            appComponent.timesheetApi2(), appComponent.managerListSource(), appComponent.uiScheduler())
        activity.appNavigator = appComponent.navigator()
        activity.mBrandingPresenter = appComponent.brandingPresenter()
    }

    /**
     * Both checkNotNull calls throw IllegalStateException when the builder lacked
     * timesheetOffLeaveModule or activityViewModelProvider. The four CommonActivityMembersInjector
     * calls run before them, so such a failure leaves the activity partly injected.
     */
    override fun inject(activity: CreateTimesheetOffLeaveActivity) {
        CommonActivityMembersInjector.injectSessionStore(activity, appComponent.sessionUseCase())
        CommonActivityMembersInjector.injectAnalytics(activity, appComponent.analytics())
        CommonActivityMembersInjector.injectNavigator(activity, appComponent.authRepository())
        CommonActivityMembersInjector.injectAppConfig(activity, appComponent.transitionManager())
        activity.viewModel = checkNotNull(offLeaveModule).provideTimesheetOffLeaveViewModel(
            appComponent.timesheetRepository(), appComponent.analytics(), appComponent.uiScheduler())
        activity.mBrandingPresenter = appComponent.brandingPresenter()
        activity.toolbarViewModel = checkNotNull(activityViewModelProvider).getViewModel()
        activity.torriNixAppNavigator = appComponent.navigator()
    }
}
