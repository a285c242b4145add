/*
 * Joins the app graph with a ClockOutModule: inject fills the activity's base fields from the app
 * graph, then asks the module for the presenter, passing it the same graph. Both parts must be set
 * before build.
 */
package au.com.lordaro.torrinix.android.shiftaction.di

import au.com.lordaro.torrinix.android.clock.view.activity.ClockOutShiftActivity
import au.com.lordaro.torrinix.android.clocking.di.ClockComponent
import au.com.lordaro.torrinix.android.di.AppComponent

/** The clock-out screen's component: BaseActivity's fields, then the presenter from ClockOutModule. */
class ClockOutComponent private constructor(
    private val appComponent: AppComponent,
    private val module: ClockOutModule
) {

    fun inject(instance: ClockOutShiftActivity) {
        ClockComponent.injectBaseActivity(instance, appComponent)
        // The presenter is built on each inject call, so a second inject gives the activity a
        // fresh one.
        instance.mPresenter = module.providePresenter(appComponent)
    }

    /**
     * Unlike the constructor, this Builder is public, so it can be created directly as well as
     * through builder().
     */
    class Builder {
        private var appComponent: AppComponent? = null
        private var module: ClockOutModule? = null

        fun appComponent(appComponent: AppComponent) = apply { this.appComponent = appComponent }

        fun clockOutModule(module: ClockOutModule) = apply { this.module = module }

        /**
         * checkNotNull without a message throws IllegalStateException with Kotlin's default text
         * when either setter was skipped.
         */
        fun build() = ClockOutComponent(checkNotNull(appComponent), checkNotNull(module))
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
