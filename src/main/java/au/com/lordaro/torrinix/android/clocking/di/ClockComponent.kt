/*
 * Injects the action screen. inject first sets the fields BaseActivity shares with every screen
 * and then gives the activity a new presenter from the module. The Builder collects the app
 * component and the module, and build throws an IllegalStateException if either one was not
 * supplied.
 */
package au.com.lordaro.torrinix.android.clocking.di

import au.com.lordaro.torrinix.android.clock.view.activity.ClockActionTransparentActivity
import au.com.lordaro.torrinix.android.di.AppComponent
import au.com.lordaro.torrinix.android.view.common.BaseActivity
import au.com.lordaro.torrinix.android.view.common.CommonActivityMembersInjector

/**
 * The action screen's component: BaseActivity's fields from the app component, then the presenter
 * from ClockActionModule.
 */
class ClockComponent private constructor(
    private val appComponent: AppComponent,
    private val clockActionModule: ClockActionModule
) {

    fun inject(instance: ClockActionTransparentActivity) {
        injectBaseActivity(instance, appComponent)
        // Each inject call creates a new presenter, so injecting the same activity twice replaces
        // its presenter along with any action state it held.
        instance.presenter = clockActionModule.providePresenter(appComponent)
    }

    class Builder {
        private var appComponent: AppComponent? = null
        private var clockActionModule: ClockActionModule? = null

        fun appComponent(appComponent: AppComponent) = apply { this.appComponent = appComponent }

        fun clockActionModule(module: ClockActionModule) = apply { clockActionModule = module }

        fun build() = ClockComponent(checkNotNull(appComponent), checkNotNull(clockActionModule))
    }

    companion object {
        /**
         * Lets Java callers write ClockComponent.builder() without going through Companion.
         */
        @JvmStatic
        fun builder() = Builder()

        /** BaseActivity's fields, as every screen's component sets them. */
        fun injectBaseActivity(instance: BaseActivity, appComponent: AppComponent) {
            CommonActivityMembersInjector.injectSessionStore(instance, appComponent.sessionUseCase())
            CommonActivityMembersInjector.injectAnalytics(instance, appComponent.analytics())
            CommonActivityMembersInjector.injectNavigator(instance, appComponent.authRepository())
            CommonActivityMembersInjector.injectAppConfig(instance, appComponent.transitionManager())
        }
    }
}
