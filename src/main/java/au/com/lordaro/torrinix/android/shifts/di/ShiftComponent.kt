/*
 * Builds the shift list screen and both shift activities by hand. Each activity gets
 * BaseActivity's members through injectBaseActivity and then a branding presenter. The list
 * fragment gets a presenter from ShiftModule plus branding and analytics from AppComponent. The
 * builder requires AppComponent but falls back to a new ShiftModule.
 */
package au.com.lordaro.torrinix.android.shifts.di

import au.com.lordaro.torrinix.android.di.AppComponent
import au.com.lordaro.torrinix.android.shift.view.activity.ShiftActivity
import au.com.lordaro.torrinix.android.shift.view.activity.ShiftListActivity
import au.com.lordaro.torrinix.android.shift.view.fragment.ShiftsListFragment
import au.com.lordaro.torrinix.android.shift.view.fragment.ShiftsListFragment_MembersInjector
import au.com.lordaro.torrinix.android.view.common.BaseActivity
import au.com.lordaro.torrinix.android.view.common.CommonActivityMembersInjector

/**
 * Injector of the shift screens (the list and its host, the detail's host): the app graph
 * supplies everything, ShiftModule the list's presenter.
 */
class ShiftComponent private constructor(private val appComponent: AppComponent, private val module: ShiftModule) {

    /**
     * Base members first, then the branding presenter read from AppComponent; ShiftActivity's
     * overload repeats the same two steps.
     */
    fun inject(activity: ShiftListActivity) {
        injectBase(activity)
        activity.mBrandingPresenter = appComponent.brandingPresenter()
    }

    fun inject(activity: ShiftActivity) {
        injectBase(activity)
        activity.mBrandingPresenter = appComponent.brandingPresenter()
    }

    /**
     * A new list presenter on every call, built by the module from three AppComponent objects.
     */
    fun inject(fragment: ShiftsListFragment) {
        ShiftsListFragment_MembersInjector.injectMShiftListPresenter(fragment,
            module.provideShiftListPresenter(appComponent.shiftApi(), appComponent.featureFlagStreams(), appComponent.uiScheduler()))
        ShiftsListFragment_MembersInjector.injectBrandinPresenter(fragment, appComponent.brandingPresenter())
        ShiftsListFragment_MembersInjector.injectAnalytics(fragment, appComponent.analytics())
    }

    private fun injectBase(activity: BaseActivity) = injectBaseActivity(appComponent, activity)

    class Builder internal constructor() {
        private var appComponent: AppComponent? = null
        private var module: ShiftModule? = null

        fun appComponent(appComponent: AppComponent) = apply { this.appComponent = appComponent }

        fun shiftModule(module: ShiftModule) = apply { this.module = module }

        // Unlike the detail screen's component, a missing module is not an error here; a plain
        // ShiftModule() is used, and that class holds no state.
        fun build() = ShiftComponent(checkNotNull(appComponent) { "AppComponent must be set" }, module ?: ShiftModule())
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

/** BaseActivity's members, as every activity component sets them. */
internal fun injectBaseActivity(appComponent: AppComponent, activity: BaseActivity) {
    // A top-level internal function so that activity components can share it; it reads four
    // objects from AppComponent and hands each to its CommonActivityMembersInjector setter.
    CommonActivityMembersInjector.injectSessionStore(activity, appComponent.sessionUseCase())
    CommonActivityMembersInjector.injectAnalytics(activity, appComponent.analytics())
    CommonActivityMembersInjector.injectNavigator(activity, appComponent.authRepository())
    CommonActivityMembersInjector.injectAppConfig(activity, appComponent.transitionManager())
}
