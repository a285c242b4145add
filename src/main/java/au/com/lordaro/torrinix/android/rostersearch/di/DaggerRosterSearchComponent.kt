/*
 * Builds the roster search's graph from the app-wide AppComponent and a RosterSearchModule, which
 * are collected through Builder. inject takes each dependency straight from AppComponent, except
 * the presenter. The module creates a new presenter on each call, so each injected activity gets
 * its own.
 */
package au.com.lordaro.torrinix.android.rostersearch.di

import au.com.lordaro.torrinix.android.di.AppComponent
import au.com.lordaro.torrinix.android.roster.view.activity.SearchRosterManagerActivity
import au.com.lordaro.torrinix.android.view.common.CommonActivityMembersInjector

/** Injects the roster search: the shared activity fields, then its presenters and navigator. */
class DaggerRosterSearchComponent private constructor(
    private val appComponent: AppComponent,
    private val module: RosterSearchModule
) {

    /**
     * The fields shared by all activities go through CommonActivityMembersInjector before the
     * screen's own fields.
     */
    fun inject(activity: SearchRosterManagerActivity) {
        CommonActivityMembersInjector.injectSessionStore(activity, appComponent.sessionUseCase())
        CommonActivityMembersInjector.injectAnalytics(activity, appComponent.analytics())
        CommonActivityMembersInjector.injectNavigator(activity, appComponent.authRepository())
        CommonActivityMembersInjector.injectAppConfig(activity, appComponent.transitionManager())
        activity.mPresenter = module.provideRosterPresenter(appComponent.rosterManagerDataSource(),
            appComponent.sharedRosterSearchFilter(), appComponent.managerListSource(), appComponent.uiScheduler())
        activity.mBrandingPresenter = appComponent.brandingPresenter()
        activity.appNavigator = appComponent.navigator()
    }

    class Builder {
        private var appComponent: AppComponent? = null
        private var module: RosterSearchModule? = null

        fun appComponent(appComponent: AppComponent) = apply { this.appComponent = appComponent }

        fun rosterSearchModule(module: RosterSearchModule) = apply { this.module = module }

        /**
         * Without appComponent, build throws IllegalStateException "appComponent must be set". A
         * missing module is replaced by a new RosterSearchModule.
         */
        fun build() = DaggerRosterSearchComponent(checkNotNull(appComponent) { "appComponent must be set" },
            module ?: RosterSearchModule())
    }

    companion object {
        /**
         * Lets Java call DaggerRosterSearchComponent.builder() without going through Companion.
         */
        @JvmStatic
        fun builder() = Builder()
    }
}
